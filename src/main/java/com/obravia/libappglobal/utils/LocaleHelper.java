package com.obravia.libappglobal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.obravia.Language;

import java.util.Locale;

/**
 * The app's language: the one chosen in the settings, else the device's if the app has it, else
 * English. Screens put it in force as they are attached.
 */
public class LocaleHelper {
    private static final String KEY_LANGUAGE = "KEY_APP_LANGUAGE";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_language", Context.MODE_PRIVATE);
    }

    public static String getLanguage(Context context) {
        String device = Locale.getDefault().getLanguage();
        return prefs(context).getString(KEY_LANGUAGE, Language.containsLanguage(device) ? device : Language.EN.code);
    }

    /**
     * Keeps the choice and puts it in force for the given context.
     */
    public static void setLanguage(Context context, String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(new Locale(language));
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * A context in the app's language, for a screen's attachBaseContext.
     */
    public static Context onAttach(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(new Locale(getLanguage(base)));
        return base.createConfigurationContext(config);
    }
}
