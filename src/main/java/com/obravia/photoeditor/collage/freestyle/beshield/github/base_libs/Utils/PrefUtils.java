package com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the freestyle screens, one preferences file, each kept under its PrefKey's name.
 */
public class PrefUtils {
    public static final String PREFS_NAME = "base_libs";

    public enum PrefKey {
        /** The output size chosen for this device's memory, as text and as a number. */
        OUTSIZE, OUTSIZE_INT,
        /** Whether the ad-free purchase is owned. */
        ISBUY_AD,
        /** Whether the DIY sticker entry still shows its "new" mark. */
        ISSHOWDIY,
        /** The templates already seen, as a JSON list. */
        ISNEW_MOBAN
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, PrefKey key, String defValue) {
        return prefs(context).getString(key.name(), defValue);
    }

    public static void putString(Context context, PrefKey key, String value) {
        prefs(context).edit().putString(key.name(), value).apply();
    }

    public static void putInt(Context context, PrefKey key, int value) {
        prefs(context).edit().putInt(key.name(), value).apply();
    }

    public static boolean getBoolean(Context context, PrefKey key, boolean defValue) {
        return prefs(context).getBoolean(key.name(), defValue);
    }

    public static void saveBoolean(Context context, PrefKey key, boolean value) {
        prefs(context).edit().putBoolean(key.name(), value).apply();
    }
}
