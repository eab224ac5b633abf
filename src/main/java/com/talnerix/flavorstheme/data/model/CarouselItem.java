/*
 * Wraps the package that ThemesAdapter hands to onCarouselItemClicked when a page is tapped.
 */
package com.talnerix.flavorstheme.data.model;

/**
 * The theme that a carousel page stands for.
 */
public class CarouselItem {

    private final String packageName;

    public CarouselItem(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
