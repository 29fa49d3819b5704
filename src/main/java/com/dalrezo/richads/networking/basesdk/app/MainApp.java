package com.dalrezo.richads.networking.basesdk.app;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.dalrezo.richads.networking.utils.PrefsManager;

/**
 * The Application of the ads library: it opens the preferences store every PrefsManager call
 * needs, and holds the bitmaps that screens hand to one another.
 */
public class MainApp extends OpenApplication {
    private static MainApp instance;

    public static Bitmap sharedBitmap;
    public static Bitmap pendingBitmap;
    public static Bitmap currentBitmap;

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
    }
}
