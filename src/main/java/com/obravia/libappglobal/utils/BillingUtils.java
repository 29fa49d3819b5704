package com.obravia.libappglobal.utils;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.clone.theme.PurchaseConfig;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.appglobal.R;
import com.obravia.libappglobal.base.dialog.RegisterPremiumSuccessDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The premium screen's dealings with Play Billing: buying a product, restoring one the account
 * owns, acknowledging new purchases, and telling the user. The subscriptions are the products
 * named "subs_"; the others are one-time products.
 */
public class BillingUtils {
    public static final String REMOVE_ADS_SKU = "com.bramerel.photocreatepiclayer4.iab.product.remove_ads";

    static String skuType(String sku) {
        return sku.contains(".subs_") ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
    }

    /**
     * Buys the product, unless the account owns it already: then the listener hears
     * ITEM_ALREADY_OWNED with the account's purchases.
     */
    public static void queryOwnedPurchases(Activity activity, BillingClient billingClient, PurchasesUpdatedListener listener, String sku) {
        billingClient.queryPurchasesAsync(skuType(sku), (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && owns(purchases, sku)) {
                listener.onPurchasesUpdated(BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build(), purchases);
            } else {
                querySkuDetails(activity, billingClient, Collections.singletonList(sku), true);
            }
        });
    }

    /**
     * Looks the products up in the store; with launch set, the purchase of the selected one
     * (PurchaseConfig.selectedSku) starts when it is found.
     */
    public static void querySkuDetails(Activity activity, BillingClient billingClient, List<String> skuList, boolean launch) {
        for (String type : new String[]{BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS}) {
            List<String> skus = new ArrayList<>();
            for (String sku : skuList) {
                if (skuType(sku).equals(type)) {
                    skus.add(sku);
                }
            }
            if (skus.isEmpty()) {
                continue;
            }
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build();
            billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
                if (!launch || result.getResponseCode() != BillingClient.BillingResponseCode.OK || detailsList == null) {
                    return;
                }
                for (SkuDetails details : detailsList) {
                    if (details.getSku().equals(PurchaseConfig.selectedSku)) {
                        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
                    }
                }
            });
        }
    }

    /**
     * Acknowledges each new purchase; the listener grants it.
     */
    public static void handlePurchases(Activity activity, List<Purchase> purchases, BillingClient billingClient, AcknowledgePurchaseResponseListener acknowledgeListener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, acknowledgeListener);
            }
        }
    }

    /**
     * The account owns these purchases: the product, if among them, is granted.
     */
    public static void handleOwnedPurchases(Activity activity, List<Purchase> purchases, String sku) {
        if (owns(purchases, sku)) {
            activity.runOnUiThread(() -> grant(activity, sku));
        }
    }

    /**
     * Grants the product if the account owns it, else tells the user there is nothing to restore.
     */
    public static void restorePurchases(Activity activity, BillingClient billingClient, String sku) {
        billingClient.queryPurchasesAsync(skuType(sku), (result, purchases) -> activity.runOnUiThread(() -> {
            if (owns(purchases, sku)) {
                grant(activity, sku);
            } else {
                Toast.makeText(activity, R.string.billing_nothing_to_restore, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    public static void onRemoveAdsPurchased(Activity activity) {
        onPremiumPurchased(activity, null);
    }

    /**
     * Thanks the user; with no listener, closing the thanks closes the premium screen too.
     */
    public static void onPremiumPurchased(Activity activity, RegisterPremiumSuccessDialog.DismissListener listener) {
        new RegisterPremiumSuccessDialog(activity, listener).show();
    }

    private static boolean owns(List<Purchase> purchases, String sku) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void grant(Activity activity, String sku) {
        if (REMOVE_ADS_SKU.equals(sku)) {
            if (!PrefsManager.isRemoveAd()) {
                PrefsManager.setRemoveAd(true);
                onRemoveAdsPurchased(activity);
            }
        } else if (!PrefsManager.isPremiumUser()) {
            PrefsManager.setPremium(true);
            onPremiumPurchased(activity, null);
        }
    }
}
