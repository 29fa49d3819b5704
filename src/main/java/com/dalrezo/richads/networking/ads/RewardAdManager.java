package com.dalrezo.richads.networking.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.dalrezo.richads.networking.utils.AdConfig;
import com.dalrezo.richads.networking.utils.AppConstants;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/**
 * Rewarded ads: a rewarded video and a rewarded interstitial, loaded ahead for the screen that
 * registered with init and shown on request. The reward itself goes only to the listener of the
 * show call. Whatever else happens (no ad ready, the ad shown and closed), the registered screen
 * hears onRewardAdClosed, so it can go on, for instance with a save in normal quality.
 */
public class RewardAdManager {
    private static RewardAdManager instance;

    public RewardedAd rewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    private RewardAdListener listener;

    public interface RewardAdListener {
        void onRewardAdClosed();
    }

    public static synchronized RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    /**
     * Registers the screen that hears the reward ads close, and loads them.
     */
    public void init(Activity activity, RewardAdListener listener) {
        this.listener = listener;
        load(activity);
    }

    public boolean isRewardReady() {
        return rewardedAd != null || rewardedInterstitialAd != null;
    }

    /**
     * The remote config can turn the rewarded video off; the rewarded interstitial is shown then.
     */
    public boolean isRewardDisabled() {
        return !RemoteConfig.getInstance().getBoolean(AppConstants.gadRwVideo, true);
    }

    public void showRewardedAd(Context context, OnUserEarnedRewardListener rewardListener) {
        RewardedAd ad = rewardedAd;
        if (ad == null || !(context instanceof Activity)) {
            onClosed(context);
            return;
        }
        rewardedAd = null;
        ad.setFullScreenContentCallback(closeCallback(context));
        ad.show((Activity) context, rewardListener);
    }

    public void showRewardedInterstitialAd(Context context, OnUserEarnedRewardListener rewardListener) {
        RewardedInterstitialAd ad = rewardedInterstitialAd;
        if (ad == null || !(context instanceof Activity)) {
            onClosed(context);
            return;
        }
        rewardedInterstitialAd = null;
        ad.setFullScreenContentCallback(closeCallback(context));
        ad.show((Activity) context, rewardListener);
    }

    private void load(Context context) {
        if (rewardedAd == null && !isRewardDisabled()) {
            RewardedAd.load(context, AdConfig.gadRewardedId, new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                        }
                    });
        }
        if (rewardedInterstitialAd == null && RemoteConfig.getInstance().getBoolean(AppConstants.gadRwInter, true)) {
            RewardedInterstitialAd.load(context, AdConfig.gadRewardedInterstitialId, new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                            rewardedInterstitialAd = ad;
                        }
                    });
        }
    }

    private FullScreenContentCallback closeCallback(Context context) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onClosed(context);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                onClosed(context);
            }
        };
    }

    /**
     * Tells the registered screen, then loads the next ads.
     */
    private void onClosed(Context context) {
        if (listener != null) {
            listener.onRewardAdClosed();
        }
        if (context != null) {
            load(context);
        }
    }
}
