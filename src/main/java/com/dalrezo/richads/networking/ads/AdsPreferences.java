/*
 * Reads and writes single long and string values by key, each call going to the store
 * PrefsManager.getPrefs returns.
 */
package com.dalrezo.richads.networking.ads;

import com.dalrezo.richads.networking.utils.PrefsManager;

/**
 * The ads' own values (the house-ads cache and its time), kept in PrefsManager's store.
 */
public class AdsPreferences {
    private static AdsPreferences instance;

    /**
     * Synchronized so threads that ask at the same time still get one instance.
     */
    public static synchronized AdsPreferences getInstance() {
        if (instance == null) {
            instance = new AdsPreferences();
        }
        return instance;
    }

    public long getLong(String key, long defaultValue) {
        return PrefsManager.getPrefs().getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return PrefsManager.getPrefs().getString(key, defaultValue);
    }

    public void putLong(String key, long value) {
        // apply writes to disk later, yet a read made right after already sees the new value.
        PrefsManager.getPrefs().edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        PrefsManager.getPrefs().edit().putString(key, value).apply();
    }
}
