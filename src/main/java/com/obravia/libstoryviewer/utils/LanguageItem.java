package com.obravia.libstoryviewer.utils;

/**
 * A language of the settings' list, shown by its name.
 */
public class LanguageItem {
    public final String name;

    public LanguageItem(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
