/*
 * The target package is read from the more_themes_package resource on each run, and the theme
 * reaches that app as the EXTRA_THEME_PACKAGE extra. BaseAction logs the event before the launch.
 */
package com.talnerix.flavorstheme.tasks.ui.actions;

import analytics.core.events.tracker.AnalyticsManager;

import android.app.Activity;

import com.talnerix.flavorstheme.utils.Navigator;
import com.talnerix.flavorstheme.utils.Utils;

import java.lang.ref.WeakReference;

/**
 * Applies this theme in the more-themes app, which is handed this app's package; where that app
 * is missing, its store page opens.
 */
public class ApplyThemeAction extends BaseAction {

    public ApplyThemeAction(WeakReference<Activity> activityRef, WeakReference<AnalyticsManager> trackerRef) {
        super(activityRef, trackerRef);
    }

    @Override
    String event() {
        return "Apply theme";
    }

    @Override
    void run(Activity activity) {
        // getPackageName gives this app's own package, which is the theme being applied.
        Navigator.launch(activity, Utils.getMoreThemesPackage(activity), activity.getPackageName(), true);
    }
}
