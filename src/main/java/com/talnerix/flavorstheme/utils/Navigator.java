/*
 * There are two ways in. navigate is an instance method that holds the activity weakly and maps a
 * number to a destination. launch is static and used by callers that already have a live activity.
 * Every path ends in startActivity with either a launcher intent, the set-wallpaper intent, or a
 * store URL made by appending a package to STORE_LINK.
 */
package com.talnerix.flavorstheme.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;

public class Navigator {

    public static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
    public static final String EXTRA_THEME_PACKAGE = "theme_package";

    private final WeakReference<Activity> activityRef;

    public Navigator(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * 1 opens the more-themes app, 2 the wallpaper picker, 3 this app's store page and 4 the
     * more-themes app's store page.
     */
    public void navigate(int target) {
        Activity activity = activityRef.get();
        if (activity == null)
            return;
        // Any other number, such as 0 or 5, matches no case and starts nothing.
        switch (target) {
            case 1:
                launch(activity, Utils.getMoreThemesPackage(activity), null, true);
                break;
            case 2:
                // This is an implicit intent: no package is named, so the system picks whichever
                // app handles setting a wallpaper.
                activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
                break;
            case 3:
                openStore(activity, activity.getPackageName());
                break;
            case 4:
                openStore(activity, Utils.getMoreThemesPackage(activity));
                break;
        }
    }

    /**
     * Launches the app when it is installed, handing it themePackage when that is given; else
     * opens its store page where storeIfMissing.
     */
    public static void launch(Activity activity, String packageName, String themePackage, boolean storeIfMissing) {
        // getLaunchIntentForPackage returns null when the package has no launchable activity
        // installed; that null is how a missing app is detected.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            if (themePackage != null)
                intent.putExtra(EXTRA_THEME_PACKAGE, themePackage);
            activity.startActivity(intent);
        } else if (storeIfMissing) {
            openStore(activity, packageName);
        }
    }

    private static void openStore(Activity activity, String packageName) {
        // For example, the package com.example.app gives STORE_LINK followed by com.example.app,
        // opened as a VIEW intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + packageName)));
    }
}
