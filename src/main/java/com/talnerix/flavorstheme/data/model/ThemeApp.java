/*
 * An immutable name and package pair, built by CatalogueService from each JSON item and shown by
 * ThemesAdapter.
 */
package com.talnerix.flavorstheme.data.model;

/**
 * A theme or app of the catalogue.
 */
public class ThemeApp {

    private final String name;
    private final String packageName;

    public ThemeApp(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
