package com.obravia.libstoryviewer.utils;

import com.obravia.Language;

import java.util.Locale;

public class LanguageUtils {
    /**
     * The app's 20 languages in the order of Language, each named in itself.
     */
    public static LanguageItem[] getLanguageItems() {
        Language[] languages = Language.values();
        LanguageItem[] items = new LanguageItem[languages.length];
        for (int i = 0; i < languages.length; i++) {
            Locale locale = new Locale(languages[i].code);
            items[i] = new LanguageItem(locale.getDisplayLanguage(locale));
        }
        return items;
    }
}
