/*
 * Holds one shared instance in a public static field. initInstance creates it only while that
 * field is null, so any ad type passed after the first call has no effect.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.AdManager;

public class AdManagerSingleton {
    public static AdManagerSingleton instance;

    public AdManagerSingleton(int adType) {
    }

    public static void initInstance(int adType) {
        if (instance == null) {
            instance = new AdManagerSingleton(adType);
        }
    }
}
