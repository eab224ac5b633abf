/*
 * Reads the more-themes package from resources and keeps per-key flags in the private preferences
 * file named flags. Each key gets the suffixes _first_entry and _swiped, and the test passes the
 * activity's simple name as the key.
 */
package com.talnerix.flavorstheme.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ultimatethemes.bestfluffybubble.app.R;

public class Utils {

    public static String getMoreThemesPackage(Context context) {
        return context.getString(R.string.more_themes_package);
    }

    /**
     * True on the first call for this key only: the entry is stored as it is read.
     */
    public static boolean isFirstEntry(Context context, String key) {
        SharedPreferences preferences = preferences(context);
        boolean firstEntry = preferences.getBoolean(key + "_first_entry", true);
        // apply writes to disk later, but the in-memory preferences change at once, so a second
        // call right after this one already returns false.
        preferences.edit().putBoolean(key + "_first_entry", false).apply();
        return firstEntry;
    }

    public static boolean hasSwiped(Context context, String key) {
        return preferences(context).getBoolean(key + "_swiped", false);
    }

    public static void setSwiped(Context context, String key, boolean swiped) {
        preferences(context).edit().putBoolean(key + "_swiped", swiped).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("flags", Context.MODE_PRIVATE);
    }
}
