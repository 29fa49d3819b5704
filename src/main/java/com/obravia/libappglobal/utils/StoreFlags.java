package com.obravia.libappglobal.utils;

/**
 * Switches of the store build: which premium screen the premium offers open, and which list of
 * tools the editor shows.
 */
public class StoreFlags {
    public static boolean useAltPremiumScreen = false;
    public static boolean usePremiumScreen = true;
    /**
     * Off: the editor shows its full tool list.
     */
    public static boolean enabled = false;
}
