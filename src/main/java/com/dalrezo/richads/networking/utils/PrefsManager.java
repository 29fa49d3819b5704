/*
 * Static wrapper around one SharedPreferences file that stores app flags such as premium,
 * remove-ad, rewarded, first-run and ad-showing, along with the save path, country code, token
 * time and feedback text. init must run first, because every method except getPrefs reads prefs
 * directly and so throws NullPointerException before init; isPremiumUser also needs appContext.
 * Writes use apply, which updates the in-memory values at once, writes to disk in the background
 * and reports no result.
 */
package com.dalrezo.richads.networking.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.obravia.libappglobal.utils.ComponentNames;

import java.io.File;

public class PrefsManager {
    public static SharedPreferences prefs;
    public static Context appContext;
    public static String REMOVE_AD_KEY = "REMOVE_AD";
    public static String PREMIUM_KEY = "KEY_PREMIUM";
    public static String REWARDED_KEY = "KEY_REWARDED";
    public static String FIRST_RUN_KEY = "KEY_FIRST_RUN_APP";
    public static String POLICY_KEY = "spl_agree_policy";
    public static String AD_SHOWING_KEY = "KEY_AD_SHOWING";

    public static void init(Context mContext) {
        appContext = mContext;
        prefs = mContext.getSharedPreferences("hdphoto_editor_prf", Context.MODE_PRIVATE);
    }

    /**
     * Stores the argument as the premium flag, although isPremiumUser still returns false on
     * debuggable builds whatever is stored.
     */
    public static void setPremium(boolean error) {
        prefs.edit().putBoolean(PREMIUM_KEY, error).apply();
    }

    public static void setRemoveAd(boolean error) {
        prefs.edit().putBoolean(REMOVE_AD_KEY, error).apply();
    }

    public static boolean isRemoveAd() {
        return prefs.getBoolean(REMOVE_AD_KEY, false);
    }

    public static void setRewarded(boolean thing) {
        prefs.edit().putBoolean(REWARDED_KEY, thing).apply();
    }

    public static boolean isRewarded() {
        return prefs.getBoolean(REWARDED_KEY, false);
    }



    public static String getSavePath() {
        // Copies the stored path into the shared ComponentNames.savePath, so code reading that
        // field sees it after this call; when no path is stored, ComponentNames.defaultSavePath is
        // used.
        ComponentNames.savePath = prefs.getString("SAVE_PATH_PREF", ComponentNames.defaultSavePath);
        return ComponentNames.savePath;
    }

    public static String getOriginFilePath() {
        return prefs.getString("pathFileOrigin", "");
    }

    /**
     * Creates the default folder under ComponentNames.storageRoot when it is missing, without
     * checking whether mkdirs succeeded, then returns the stored path if there is one; its
     * fallback is this folder, whereas getSavePath falls back to ComponentNames.defaultSavePath.
     */
    public static String getDefaultSavePath() {
        final String path = ComponentNames.storageRoot
                + "Movies/PicShotPhotoEditorPro";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        return prefs.getString("SAVE_PATH_PREF", path);
    }

    /**
     * The only accessor that still works without init: it opens the same file through the MainApp
     * instance, but it leaves appContext null.
     */
    public static SharedPreferences getPrefs() {
        if (prefs == null)
            prefs = MainApp.getInstance().getSharedPreferences("hdphoto_editor_prf", Context.MODE_PRIVATE);
        return prefs;
    }


    public static Long getTokenUpdateTime() {
        return prefs.getLong("TIME_UPDATE_TOKEN", 0x0001);
    }


    public static void setComponentFlag(boolean checked) {
        prefs.edit().putBoolean(ComponentNames.componentFlagKey, checked).apply();
    }


    public static void setSavePath(String path) {
        prefs.edit().putString("SAVE_PATH_PREF", path).apply();
    }

    public static boolean isFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) has
        // been stored.
        return prefs.getBoolean(FIRST_RUN_KEY, true);
    }

    public static boolean isPremiumUser() {
        // Debuggable builds never count as premium
        if (0 != (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
            return false;
        // On a release build this returns whatever setPremium last stored, or false if it was
        // never called.
        return prefs.getBoolean(PREMIUM_KEY, false);
    }



    public static boolean isComponentFlagSet() {
        // Defaults to true when ComponentNames.componentFlagKey has never been written.
        return prefs.getBoolean(ComponentNames.componentFlagKey, true);
    }

    public static void setCountryCode(String country) {
        prefs.edit().putString("COUNTRY_CODE", country).apply();
    }

    public static void setFirstRun(boolean firstRun) {
        prefs.edit().putBoolean(FIRST_RUN_KEY, firstRun).apply();
    }

    /**
     * Writes any boolean key, so a mistyped name creates a new key instead of failing.
     */
    public static void putFlag(String name, boolean value) {
        prefs.edit().putBoolean(name, value).apply();
    }

    /**
     * Records whether a full-screen ad is up; the spiral tool clears it once its ad has closed.
     */
    public static void setAdShowing(boolean showing) {
        // Stored through putFlag under AD_SHOWING_KEY, so getFlag(AD_SHOWING_KEY, default) reads
        // it back.
        putFlag(AD_SHOWING_KEY, showing);
    }

    public static String getCountryCode() {
        // Empty until setCountryCode has run, for example after the lookup in IpLocator succeeds.
        return prefs.getString("COUNTRY_CODE", "");
    }

   
    public static void setTokenUpdateTime(Long paramLong) {
        prefs.edit().putLong("TIME_UPDATE_TOKEN", paramLong).apply();
    }


    public static boolean getFlag(String flag, boolean defaultFlagVal) {
        return prefs.getBoolean(flag, defaultFlagVal);
    }



    /**
     * The feedback last written in the feedback dialog.
     */
    public static String getFeedback() {
        return prefs.getString("KEY_FEEDBACK", "");
    }

    public static void saveFeedback(String feedback) {
        prefs.edit().putString("KEY_FEEDBACK", feedback).apply();
    }
}
