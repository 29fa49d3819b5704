package com.obravia.photoeditor.collage.util;

import android.content.Context;

/** The editor's screen setting: 0 leaves room for the banner at the top, other values don't. */
public class AppPrefs {
    private static final String NAME = "app_prefs";
    private static final String KEY = "full_screen";

    public static void setValue(Context context, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(KEY, value).apply();
    }

    public static boolean isFullScreen(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(KEY, 0) != 0;
    }
}
