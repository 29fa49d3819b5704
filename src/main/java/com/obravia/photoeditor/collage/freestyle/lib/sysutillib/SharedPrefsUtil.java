package com.obravia.photoeditor.collage.freestyle.lib.sysutillib;

import android.content.Context;

/**
 * Strings kept in a named preferences file.
 */
public class SharedPrefsUtil {
    public static void putString(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Null when the key was never written.
     */
    public static String getString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
    }
}
