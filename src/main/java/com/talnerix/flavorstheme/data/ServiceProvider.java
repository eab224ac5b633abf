/*
 * Makes a new CatalogueService on every call, pointed at the catalogue_url string resource.
 */
package com.talnerix.flavorstheme.data;

import android.content.Context;

import com.ultimatethemes.bestfluffybubble.app.R;

public class ServiceProvider {

    public static CatalogueService getService(Context context) {
        return new CatalogueService(context.getString(R.string.catalogue_url));
    }
}
