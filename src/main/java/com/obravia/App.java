/*
 * Stores itself and its context in static fields when the application is created, so other code
 * can reach them without a Context. It then sorts the device into one of three memory tiers from
 * the ActivityManager memory class, and finally hands itself to f.c.
 */
package com.obravia;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.hosseiniseyro.apprating.f;

public class App extends MultiDexApplication {
    public static App instance;
    public static float scale;

    /**
     * Lấy thể hiện của ứng dụng.
     */
    public static App getInstance() {
        return instance;
    }

    public static int counter;
    public static Context appContext;

    public static boolean isLowMemory, isMidMemory, isHighMemory;
    public static int memoryClass;

    public static Bitmap placeholderBitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        ActivityManager activityManager = (ActivityManager) appContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        memoryClass = activityManager.getMemoryClass();
        // Exactly one tier flag is set. On an SDK newer than KITKAT, a memory class of 192 sets
        // isMidMemory and 512 sets isHighMemory. A class of 128, or any class on KITKAT or older,
        // sets isLowMemory.
        if (activityManager.getMemoryClass() > 128 && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            if (activityManager.getMemoryClass() > 128 && activityManager.getMemoryClass() <= 256) {
                isMidMemory = true;
            } else {
                isHighMemory = true;
            }
        } else {
            isLowMemory = true;
        }
        f.c(this);
    }
}
