/*
 * Abstract activity base for a plan-picker screen that connects to Google Play Billing and turns
 * completed purchases into app flags. onCreate sets the layout, fills skuList with five product
 * IDs and opens a billing connection. selectPlan stores the chosen ID in the shared
 * PurchaseConfig.selectedSku, which queryPurchases, restorePurchase, openSubscriptionLink,
 * onPurchasesUpdated and acknowledgeListener all read, so a plan should be selected before those
 * run. Purchases reported to onPurchasesUpdated go to BillingUtils.handlePurchases together with
 * acknowledgeListener. On an OK acknowledgement, the listener sets either the remove-ads or the
 * premium preference flag, and onDestroy ends the billing connection.
 */
package com.obravia.baseapp.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.clone.theme.PurchaseConfig;
import com.obravia.appglobal.R;
import com.obravia.libappglobal.utils.BillingUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PremiumMemberActivityNewBase extends BaseActivity implements PurchasesUpdatedListener {
    /**
     * Product IDs sent to querySkuDetails: the three subscriptions, the remove-ads product and the
     * forever product, added in onCreate.
     */
    public List<String> skuList = new ArrayList<>();

    /**
     * billingClient: the client used for billing operations.
     * acknowledgeListener: receives the result of acknowledging a purchase.
     */
    public BillingClient billingClient;
    /**
     * Does nothing unless the acknowledgement returned OK. It picks the flag by comparing
     * selectedSku, the last plan chosen in selectPlan, with the remove-ads ID: after
     * selectPlan(ADS) it sets the remove-ads flag, and after YEARLY, WEEKLY, MONTHLY or FOREVER it
     * sets premium.
     */
    public AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {

        @Override
        @SuppressLint("MissingPermission")
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (PurchaseConfig.selectedSku.equals("com.bramerel.photocreatepiclayer4.iab.product.remove_ads")) {
                    // A flag that is already set is left alone and its BillingUtils callback is
                    // not repeated, so a second acknowledgement of the same kind has no visible
                    // effect. The callback is posted with runOnUiThread so it runs on the UI
                    // thread.
                    if (!PrefsManager.isRemoveAd()) {
                        PrefsManager.setRemoveAd(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BillingUtils.onRemoveAdsPurchased(PremiumMemberActivityNewBase.this);
                            }
                        });
                    }
                } else {
                    if (!PrefsManager.isPremiumUser()) {
                        PrefsManager.setPremium(true);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BillingUtils.onPremiumPurchased(PremiumMemberActivityNewBase.this, null);
                            }
                        });
                    }
                }
            }
        }

    };

    /**
     * Queries the existing purchases for the selected product.
     */
    public void queryPurchases() {
        // billingClient must already have been built by startBillingConnection or
        // requestSkuDetails, or this call gets null.
        BillingUtils.queryOwnedPurchases(this, billingClient, this, PurchaseConfig.selectedSku);
    }



    /**
     * Restores the selected product if the account owns it.
     */
    public void restorePurchase() {
        // Uses the current selectedSku, so the plan to restore must be selected first.
        BillingUtils.restorePurchases(this, billingClient, PurchaseConfig.selectedSku);
    }

    /**
     * Queries the SKU details, connecting the billing client first if it is not ready.
     */
    public void requestSkuDetails() {
        // A ready client is queried at once with false as the last argument. Otherwise a new
        // client is built with the same settings as startBillingConnection, and the query runs
        // with true only after setup returns OK. If setup fails or the service disconnects, no
        // query is made and nothing is reported.
        if (billingClient.isReady()) {
            BillingUtils.querySkuDetails(this, billingClient, skuList, false);
        } else {
            BillingClient.Builder builder = BillingClient.newBuilder(PremiumMemberActivityNewBase.this);
            builder.enablePendingPurchases();
            builder.setListener(this);
            // Replaces the field, so later calls such as queryPurchases and onDestroy use this new
            // client.
            billingClient = builder.build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        BillingUtils.querySkuDetails(PremiumMemberActivityNewBase.this, billingClient, skuList, true);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Enabling pending purchases and registering this activity as the listener routes every
     * purchase-flow result to onPurchasesUpdated. The setup result is ignored, so later callers
     * must check isReady, as requestSkuDetails does.
     */
    public void startBillingConnection() {
        BillingClient.Builder builder = BillingClient.newBuilder(PremiumMemberActivityNewBase.this);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Appends "sku=<selectedSku>&package=<app package>" to the base_link_sub string, so the weekly
     * plan gives ...sku=...subs_7day&package=... No separator is added before "sku=", so the
     * resource text must already end with one. If no app can handle the link, the error is only
     * printed.
     */
    public void openSubscriptionLink() {
        String skuParam = "sku=" + PurchaseConfig.selectedSku;
        String packageParam = "package=" + getPackageName();
        String urlFormat = getString(R.string.base_link_sub) + skuParam + "&" + packageParam;

        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlFormat)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawable levels for the plan buttons: ONE shows the selected button and ZERO the others.
     */
    private static final int ZERO = 0;
    private static final int ONE = 1;

    /**
     * Toggle button selection
     */
    public void selectPlan(PremiumMemberActivityNewBase.SubscriptionPlan plan, View weeklyBtn, View monthlyBtn, View yearlyBtn, View foreverBtn, View adsBtn, TextView payButton){
        // Each button background must be a LevelListDrawable. All five casts run before any level
        // changes, so a wrong background type throws, is caught and printed, and leaves selection
        // and selectedSku unchanged. In every branch exactly one button gets level ONE. A null
        // plan matches no branch and changes nothing.
        try {
            LevelListDrawable yearBackground = (LevelListDrawable) yearlyBtn.getBackground();
            LevelListDrawable weekBackground = (LevelListDrawable) weeklyBtn.getBackground();
            LevelListDrawable monthBackground = (LevelListDrawable) monthlyBtn.getBackground();
            LevelListDrawable foreverBackground = (LevelListDrawable) foreverBtn.getBackground();
            LevelListDrawable adsBackground = (LevelListDrawable) adsBtn.getBackground();
            if (plan == PremiumMemberActivityNewBase.SubscriptionPlan.YEARLY) {
                PurchaseConfig.selectedSku = "com.bramerel.photocreatepiclayer4.iab.subs_1year";
                yearBackground.setLevel(ONE);
                weekBackground.setLevel(ZERO);
                monthBackground.setLevel(ZERO);
                foreverBackground.setLevel(ZERO);
                adsBackground.setLevel(ZERO);
                payButton.setText(R.string.txt_btn_yearly);
            } else if (plan == PremiumMemberActivityNewBase.SubscriptionPlan.WEEKLY) {
                PurchaseConfig.selectedSku = "com.bramerel.photocreatepiclayer4.iab.subs_7day";
                yearBackground.setLevel(ZERO);
                weekBackground.setLevel(ONE);
                monthBackground.setLevel(ZERO);
                foreverBackground.setLevel(ZERO);
                adsBackground.setLevel(ZERO);
                payButton.setText(R.string.txt_btn_1week);
            } else if (plan == PremiumMemberActivityNewBase.SubscriptionPlan.MONTHLY) {
                PurchaseConfig.selectedSku = "com.bramerel.photocreatepiclayer4.iab.subs_1month";
                yearBackground.setLevel(ZERO);
                weekBackground.setLevel(ZERO);
                monthBackground.setLevel(ONE);
                foreverBackground.setLevel(ZERO);
                adsBackground.setLevel(ZERO);
                payButton.setText(R.string.txt_btn_1monthly);
            } else if (plan == PremiumMemberActivityNewBase.SubscriptionPlan.FOREVER) {
                PurchaseConfig.selectedSku = "com.bramerel.photocreatepiclayer4.iab.product.forever";
                yearBackground.setLevel(ZERO);
                weekBackground.setLevel(ZERO);
                monthBackground.setLevel(ZERO);
                // The order of these calls differs from the other branches, but the outcome is the
                // same: only the forever button ends at level ONE.
                adsBackground.setLevel(ZERO);
                foreverBackground.setLevel(ONE);
                payButton.setText(R.string.txt_btn_forever);
            } else if (plan == PremiumMemberActivityNewBase.SubscriptionPlan.ADS) {
                PurchaseConfig.selectedSku = "com.bramerel.photocreatepiclayer4.iab.product.remove_ads";
                yearBackground.setLevel(ZERO);
                weekBackground.setLevel(ZERO);
                monthBackground.setLevel(ZERO);
                foreverBackground.setLevel(ZERO);
                adsBackground.setLevel(ONE);
                payButton.setText(R.string.txt_btn_remove_ads);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Receives notification when purchases have been modified.
     * Handles the result when the user completes the purchase flow.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // On OK, a non-null list is handled on the UI thread, and a null list is ignored. On
        // ITEM_ALREADY_OWNED, the purchases that were passed in are used if there are any;
        // otherwise ownership is looked up again through restorePurchases. Every other code is
        // ignored without any message.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BillingUtils.handlePurchases(PremiumMemberActivityNewBase.this, purchases, billingClient, acknowledgeListener);
                        }
                    });
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                // Handle an error caused by a user cancelling the purchase flow.
                Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                if (null != purchases && !purchases.isEmpty()) {
                    //if item is purchased
                    BillingUtils.handleOwnedPurchases(PremiumMemberActivityNewBase.this, purchases, PurchaseConfig.selectedSku);
                } else {
                    //no purchase list given: query the current purchase state
                    BillingUtils.restorePurchases(PremiumMemberActivityNewBase.this, billingClient, PurchaseConfig.selectedSku);
                }
                break;
            default:
                // Handle any other error codes.
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set and initViews runs before billing starts. getLayoutId comes from
        // BaseActivity, and initViews is empty here, so subclasses bind their views by overriding
        // it.
        setContentView(getLayoutId());
        initViews();

        skuList.add("com.bramerel.photocreatepiclayer4.iab.subs_7day");
        skuList.add("com.bramerel.photocreatepiclayer4.iab.subs_1month");
        skuList.add("com.bramerel.photocreatepiclayer4.iab.subs_1year");
        skuList.add("com.bramerel.photocreatepiclayer4.iab.product.remove_ads");
        skuList.add("com.bramerel.photocreatepiclayer4.iab.product.forever");

        // This only connects; SKU details are fetched later through requestSkuDetails.
        startBillingConnection();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is only ended if one was built, so the guard covers an activity destroyed
        // before onCreate reached startBillingConnection.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    public enum SubscriptionPlan {
        WEEKLY, MONTHLY, YEARLY,FOREVER,ADS
    }
}
