package com.talnerix.flavorstheme.tasks.ui.actions;

import analytics.core.events.tracker.AnalyticsManager;

import android.app.Activity;

import com.talnerix.flavorstheme.utils.Navigator;

import java.lang.ref.WeakReference;

/**
 * Launches the theme when it is installed, else opens its store page.
 */
public class OpenThemeAction extends BaseAction {

    private final String packageName;

    public OpenThemeAction(WeakReference<Activity> activityRef, String packageName,
                           WeakReference<AnalyticsManager> trackerRef) {
        super(activityRef, trackerRef);
        this.packageName = packageName;
    }

    @Override
    String event() {
        return "Open theme " + packageName;
    }

    @Override
    void run(Activity activity) {
        Navigator.launch(activity, packageName, null, true);
    }
}
