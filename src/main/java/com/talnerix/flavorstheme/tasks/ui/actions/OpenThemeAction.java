/*
 * An OpenAppAction with storeIfMissing fixed to true, so tapping a theme that is not installed
 * always leads to its store page.
 */
package com.talnerix.flavorstheme.tasks.ui.actions;

import analytics.core.events.tracker.AnalyticsManager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Launches the theme when it is installed, else opens its store page.
 */
public class OpenThemeAction extends OpenAppAction {

    public OpenThemeAction(WeakReference<Activity> activityRef, String packageName,
                           WeakReference<AnalyticsManager> trackerRef) {
        super(activityRef, packageName, true, trackerRef);
    }
}
