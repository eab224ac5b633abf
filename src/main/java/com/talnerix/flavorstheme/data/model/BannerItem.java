/*
 * An empty type passed to onBannerClicked; it carries no data.
 */
package com.talnerix.flavorstheme.data.model;

public class BannerItem {
}
