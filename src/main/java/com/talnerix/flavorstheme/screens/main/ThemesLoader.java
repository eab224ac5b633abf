/*
 * Each load starts its own Thread, which calls getList and then posts the result through
 * runOnUiThread, so the activity's lists are written only on the main thread. The two lists load
 * independently and may finish in either order. Only the more-themes load calls refreshAdapter;
 * the best list is just refilled.
 */
package com.talnerix.flavorstheme.screens.main;

import android.util.Log;

import com.talnerix.flavorstheme.data.CatalogueService;
import com.talnerix.flavorstheme.data.model.ThemeApp;

import java.util.List;

/**
 * Fetches the catalogue's lists off the main thread and fills the screen's lists on it. A failed
 * request is logged and leaves the lists as they were.
 */
public class ThemesLoader {

    private final MainActivity activity;
    private final CatalogueService service;

    public ThemesLoader(MainActivity activity, CatalogueService service) {
        this.activity = activity;
        this.service = service;
    }

    public void loadMoreThemes(String packageName) {
        load(CatalogueService.MORE_THEMES, packageName, activity.themes, true);
    }

    public void loadBestApps(String packageName) {
        load(CatalogueService.BEST_APPS, packageName, activity.featuredThemes, false);
    }

    /**
     * target is the activity's own list, filled in place, so anything that holds a reference to it
     * sees the new items.
     */
    private void load(final String list, final String packageName, final List<ThemeApp> target, final boolean refresh) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<ThemeApp> loaded = service.getList(list, packageName);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first makes a repeated load replace the list rather than
                            // append to it; an empty answer leaves the list empty.
                            target.clear();
                            target.addAll(loaded);
                            if (refresh)
                                activity.refreshAdapter();
                        }
                    });
                } catch (Exception e) {
                    // Catching every Exception keeps a network or JSON failure from escaping the
                    // thread as an uncaught exception, which on Android ends the process.
                    Log.e("ThemesLoader", "Loading the " + list + " list failed", e);
                }
            }
        }).start();
    }
}
