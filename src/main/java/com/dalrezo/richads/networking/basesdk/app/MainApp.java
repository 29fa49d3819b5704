package com.dalrezo.richads.networking.basesdk.app;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.dalrezo.richads.networking.utils.AppConstants;
import com.dalrezo.richads.networking.utils.IpLocator;
import com.dalrezo.richads.networking.utils.PrefsManager;

/**
 * The Application of the ads library: it opens the preferences store every PrefsManager call
 * needs, starts the look-up of the user's country, and holds the bitmaps that screens hand to one
 * another.
 */
public class MainApp extends OpenApplication {
    private static MainApp instance;

    public static Bitmap sharedBitmap;
    public static Bitmap pendingBitmap;
    public static Bitmap currentBitmap;

    /**
     * The house-ads server: a setting that a run can point elsewhere through the system property
     * houseads.base_url.
     */
    public static String baseUrl = System.getProperty("houseads.base_url", AppConstants.serverUrl);

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The code the house-ads server knows this app by.
     */
    public static String getAppCode() {
        return "picshotpro";
    }

    public static MainApp getInstance() {
        return instance;
    }

    public static SharedPreferences getPreferences() {
        return PrefsManager.getPrefs();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefsManager.init(this);
        IpLocator.fetchIp(this);
    }
}
