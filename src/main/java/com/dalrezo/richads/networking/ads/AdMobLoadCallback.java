/*
 * Receives the result of one AdMob interstitial load. On failure it retries up to two alternate ad
 * unit IDs from remote config, counting attempts in the shared adLoadCount. When no retry applies,
 * it marks AdMob as failed and tells the registered listener, either directly or only once
 * Facebook has also failed, depending on SHOW_MODE. On success it resets the count, notifies the
 * listener, stores the ad, and attaches revenue tracking plus an AdMobFullScreenCallback that
 * holds this object's activity and unit ID.
 */
package com.dalrezo.richads.networking.ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.dalrezo.richads.networking.utils.AdConfig;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobLoadCallback extends InterstitialAdLoadCallback {
    /**
     * Public so AdMobFullScreenCallback can reuse them for analytics and for the reload after
     * dismissal.
     */
    public final Activity activity;
    public final String adUnitId;

    public AdMobLoadCallback(Activity activity, String adUnitId) {
        super();
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        boolean adMobRetryEnabled = RemoteConfig.getInstance().getBoolean(AppConstants.ADMOB_RETRY_ENABLED, true);
        // The count rises before it is read. The first failure reads 1 and tries retry ID 1, and
        // the second reads 2 and tries retry ID 2. An empty ID skips that retry and falls through
        // to the failure report below, as does any count of 3 or more.
        InterstitialAdManager.nextAdLoadCount();
        if (adMobRetryEnabled) {
            if (InterstitialAdManager.getAdLoadCount() == 1) {
                String adMobRetry1 = RemoteConfig.getInstance().getString(AppConstants.ADMOB_RETRY_ID_1,
                        AdConfig.DEFAULT_ADMOB_RETRY_ID_1);
                if (!TextUtils.isEmpty(adMobRetry1)) {
                    InterstitialAdManager.loadAdmobInterstitial(activity, adMobRetry1);
                    return;
                }
            } else if (InterstitialAdManager.getAdLoadCount() == 2) {
                String adMobRetry2 = RemoteConfig.getInstance().getString(AppConstants.ADMOB_RETRY_ID_2,
                        AdConfig.DEFAULT_ADMOB_RETRY_ID_2);
                if (!TextUtils.isEmpty(adMobRetry2)) {
                    InterstitialAdManager.loadAdmobInterstitial(activity, adMobRetry2);
                    return;
                }
            }
        }
        // The admobFailed guard means the failure report runs only while the flag is still unset.
        if (!InterstitialAdManager.isAdmobFailed()) {
            InterstitialAdManager.setAdmobFailed(true);
            // In SHOW_GAD_NET mode AdMob is the only source, so its failure is final; in other
            // modes the listener hears of failure only when Facebook has failed too.
            if (RemoteConfig.getInstance().getInt(AppConstants.SHOW_MODE,
                    AdConfig.showMode) == AdConfig.ShowMode.SHOW_GAD_NET.ordinal()) {
                if (InterstitialAdManager.listener != null) {
                    InterstitialAdManager.listener.onAdLoadFailed();
                }
            } else {
                if (InterstitialAdManager.isFbFailed()) {
                    if (InterstitialAdManager.listener != null) {
                        InterstitialAdManager.listener.onAdLoadFailed();
                    }
                }
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // Back at zero, the next chain of failures gets both retries again.
        InterstitialAdManager.setAdLoadCount(0);
        // The listener is told before the ad is stored, so isAdmobReady called inside onAdLoaded
        // still sees the earlier value.
        if (InterstitialAdManager.listener != null) {
            InterstitialAdManager.listener.onAdLoaded();
        }
        InterstitialAdManager.setAdmobInterstitial(interstitialAd);
        InterstitialAdManager.getAdmobInterstitial().setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {

                AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                // Micros are converted to currency units, so 2500000 micros become 2.5 in the
                // reported currency.
                adRevenue.setRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode());
                Adjust.trackAdRevenue(adRevenue);
            }
        });
        // Passing this lets the full-screen callback reload with the same activity and unit ID,
        // which is a retry ID when a retry produced this ad.
        InterstitialAdManager.getAdmobInterstitial().setFullScreenContentCallback(new AdMobFullScreenCallback(this));
    }
}
