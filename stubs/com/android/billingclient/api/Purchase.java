/*
 * Stand-in for Google Play Billing's Purchase (see BillingClient), read from the purchase's JSON as
 * Play hands it over: productId, purchaseToken, purchaseState (0 purchased, 4 pending),
 * acknowledged.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    /**
     * Play Billing also defines UNSPECIFIED_STATE (0); this stub has only these two.
     */
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final ArrayList<String> skus = new ArrayList<>();
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    /**
     * The signature is ignored here; Play Billing's Purchase keeps it for getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        skus.add(json.getString("productId"));
        purchaseToken = json.getString("purchaseToken");
        purchaseState = json.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
        acknowledged = json.optBoolean("acknowledged", false);
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
