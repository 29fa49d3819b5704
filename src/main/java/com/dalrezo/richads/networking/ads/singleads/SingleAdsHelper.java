package com.dalrezo.richads.networking.ads.singleads;

import android.app.Activity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;

public class SingleAdsHelper {
    /**
     * The exit ad: shows an interstitial as the app is left, when one is ready and the user sees
     * ads; the caller goes on leaving either way.
     */
    public static void onExit(Activity activity) {
        InterstitialAdManager.showSplashWithCallback(activity, new InterstitialAdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdShowed() {
            }
        });
    }
}
