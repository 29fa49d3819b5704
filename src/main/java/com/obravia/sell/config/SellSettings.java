package com.obravia.sell.config;

/**
 * Display settings the remove-object tool publishes: the width its photo is shown at.
 */
public class SellSettings {
    private static SellSettings instance;
    private int stickerWidth;

    public static synchronized SellSettings getInstance() {
        if (instance == null) {
            instance = new SellSettings();
        }
        return instance;
    }

    public void setStickerWidth(int stickerWidth) {
        this.stickerWidth = stickerWidth;
    }
}
