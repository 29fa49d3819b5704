package com.dalrezo.richads.networking.ads;

/**
 * The ad settings that would come from Firebase Remote Config. That service can't be reached
 * here, so no value is ever fetched and every key reads the default its caller gives.
 */
public class RemoteConfig {
    private static RemoteConfig instance;

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
