/*
 * Handles the full-screen events of one AdMob interstitial and updates the shared static state in
 * InterstitialAdManager. When the ad appears, it records the show time, tells the pending close
 * callback, and drops the used ad. When the ad is dismissed or fails to show, it runs the close
 * callback once, then requests a fresh ad with the unit ID of the load that produced this one.
 */
package com.dalrezo.richads.networking.ads;

import com.dalrezo.richads.networking.utils.AppConstants;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdMobFullScreenCallback extends FullScreenContentCallback {
    /**
     * Supplies the activity for click analytics and the ad unit ID reused for the reload after
     * dismissal.
     */
    private final AdMobLoadCallback loadCallback;

    public AdMobFullScreenCallback(AdMobLoadCallback loadCallback) {
        super();
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        FirebaseAnalytics.getInstance(loadCallback.activity)
                .logEvent(AppConstants.ADMOB_CLICK_EVENT, null);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (InterstitialAdManager.getCloseCallback() != null) {
            InterstitialAdManager.getCloseCallback().onAdClosed();
            // Cleared so that no later event can run the same close action a second time.
            InterstitialAdManager.setCloseCallback(null);
            if (InterstitialAdManager.getLoadingDialog() != null) {
                InterstitialAdManager.getLoadingDialog().dismiss();
            }
        }
        InterstitialAdManager.admobShowing = false;
        // Must be null before the reload, because loadAdmobInterstitial only makes a request when
        // no ad is stored.
        InterstitialAdManager.setAdmobInterstitial(null);
        InterstitialAdManager.loadAdmobInterstitial(loadCallback.activity, loadCallback.adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failure to show ends the request exactly as a dismissal does, so the caller still gets
        // onAdClosed and a new ad is requested.
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdManager.recordShowTime();
        if (InterstitialAdManager.getCloseCallback() != null) {
            // The callback is kept here so that onAdClosed can still run when the ad is dismissed.
            InterstitialAdManager.getCloseCallback().onAdShowed();
            if (InterstitialAdManager.getLoadingDialog() != null) {
                InterstitialAdManager.getLoadingDialog().dismiss();
            }
        }
        // With the reference cleared, isAdmobReady reports false while this ad is on screen.
        InterstitialAdManager.setAdmobInterstitial(null);
        InterstitialAdManager.admobShowing = true;
    }
}
