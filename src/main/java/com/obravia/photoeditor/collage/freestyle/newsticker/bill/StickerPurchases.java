/*
 * Keeps sticker-pack purchase flags in the "local_buy" shared preferences and treats each purchase
 * as valid for thirty days. setPurchased writes a boolean under the key and, when true, also
 * writes the current time under key + "_time". isPurchaseValid reads both values back and, once
 * that time is more than thirty days old, clears the flag through setPurchased. shouldShowBuy
 * checks the in-memory purchasedMap before storage: any key present there, whatever its value,
 * hides the buy prompt.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.bill;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class StickerPurchases {
    public static String wenshenStickerKey = "buy_wenshen_sticker";
    public static String wingStickerKey = "buy_wing_sticker";
    public static String easterStickerKey = "buy_easter_sticker";
    public static String flowerStickerKey = "buy_flower_sticker";
    public static String funnyfaceStickerKey = "buy_funnyface_sticker";
    public static String halloweenStickerKey = "buy_halloween_sticker";
    public static String valentine2StickerKey = "buy_valentine2_sticker";
    public static String valentineStickerKey = "buy_valentine_sticker";
    public static String fantasyNeonStickerKey = "buy_fantasy_neon_sticker";
    public static String artfontStickerKey = "buy_artfont_sticker";
    public static String strangestoryStickerKey = "buy_strangestory_sticker";
    public static String merrychristmas1StickerKey = "buy_merrychristmas1_sticker";
    public static String yummyStickerKey = "buy_yummy_sticker";
    /**
     * Only the presence of a key is checked, by shouldShowBuy; the Boolean stored with it is never
     * read here.
     */
    public static Map<String, Boolean> purchasedMap = new HashMap<>();

    /**
     * Keys without "buy" are not stored and report true; otherwise the result is whether commit()
     * succeeded. Passing false leaves any earlier _time entry in place.
     */
    public static boolean setPurchased(boolean z, Context context, String key2) {
        if (!key2.contains("buy")) {
            return true;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("local_buy", 0).edit();
        edit.putBoolean(key2, z);
        if (z) {
            edit.putLong(key2 + "_time", System.currentTimeMillis());
        }
        return edit.commit();
    }

    public static boolean isPurchaseValid(Context context, String key) {
        if (!context.getSharedPreferences("local_buy", 0).getBoolean(key, false)) {
            return false;
        }

        // A set flag with no stored time (default -1) still counts as not purchased.
        long purchaseTime = getPurchaseTime(context, key + "_time");
        if (purchaseTime == -1) {
            return false;
        }

        // The trailing l makes the last multiplication long, since 30 days is 2,592,000,000 ms,
        // beyond the int range.
        if (System.currentTimeMillis() - purchaseTime > 30 * 24 * 60 * 60 * 1000l) {
            setPurchased(false, context, key);
            return false;
        } else {
            return true;
        }
    }

    public static boolean shouldShowBuy(Context context, String key) {
        if (purchasedMap.containsKey(key))
            return false;
        return !isPurchaseValid(context, key);
    }

    public static long getPurchaseTime(Context context, String key) {
        return context.getSharedPreferences("local_buy", 0).getLong(key, -1);
    }
}
