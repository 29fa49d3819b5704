/*
 * Stand-in for the IronSource mediation SDK (not served here). No ad network can be reached, so
 * an interstitial load reports a failure to the listener on the main thread, the interstitial is
 * never ready and a show reports that there is no ad; no impression is ever made.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT {
        INTERSTITIAL
    }

    private static InterstitialListener interstitialListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }

    public static void loadInterstitial() {
        report(listener -> listener.onInterstitialAdLoadFailed(noAds()));
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
        report(listener -> listener.onInterstitialAdShowFailed(noAds()));
    }

    private static IronSourceError noAds() {
        return new IronSourceError();
    }

    private interface Report {
        void to(InterstitialListener listener);
    }

    private static void report(Report report) {
        final InterstitialListener listener = interstitialListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> report.to(listener));
        }
    }
}
