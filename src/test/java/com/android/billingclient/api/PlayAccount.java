package com.android.billingclient.api;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Test-only: gives the Play Billing stand-in's account a product, as if it had been paid for.
 */
public class PlayAccount {
    public static Purchase own(String skuType, String sku, boolean acknowledged) throws JSONException {
        Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku
                + "\",\"purchaseState\":0,\"acknowledged\":" + acknowledged + "}", "");
        BillingClient.owned.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
        return purchase;
    }

    public static void clear() {
        BillingClient.owned.clear();
    }
}
