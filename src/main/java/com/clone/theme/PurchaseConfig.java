package com.clone.theme;

/**
 * The product the premium screen buys or restores: the plan picked last, the yearly plan until one
 * is picked.
 */
public class PurchaseConfig {
    public static String selectedSku = "com.bramerel.photocreatepiclayer4.iab.subs_1year";
}
