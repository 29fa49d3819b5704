package com.obravia.photoeditor.collage.util;

import android.content.Context;

/** The text credits the user holds. */
public class CreditPrefs {
    private static final String NAME = "credit_prefs";
    private static final String KEY = "credits";

    public static int getCredits(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(KEY, 0);
    }

    public static void setCredits(Context context, int credits) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(KEY, credits).apply();
    }

    /** Takes the amount off the credits (a negative amount adds). */
    public static void useCredits(Context context, int amount) {
        setCredits(context, getCredits(context) - amount);
    }
}
