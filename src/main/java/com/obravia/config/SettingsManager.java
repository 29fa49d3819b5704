/*
 * Thin wrapper over the private preferences file "remove_object_settings"; writes use apply, so
 * they take effect in memory at once and reach disk in the background.
 */
package com.obravia.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remove-object tool's settings, kept across uses: the pen mode and the "remove text" switch.
 */
public class SettingsManager {
    private final SharedPreferences prefs;

    private SettingsManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("remove_object_settings", Context.MODE_PRIVATE);
    }

    /**
     * Builds a fresh wrapper on each call, bound to the application context; every wrapper reads
     * the same file, so values agree.
     */
    public static SettingsManager getInstance(Context context) {
        return new SettingsManager(context);
    }

    public void setPenMode(int penMode) {
        prefs.edit().putInt("pen_mode", penMode).apply();
    }

    public boolean isRemoveTextEnabled() {
        return prefs.getBoolean("remove_text", false);
    }

    public void setRemoveTextEnabled(boolean enabled) {
        prefs.edit().putBoolean("remove_text", enabled).apply();
    }
}
