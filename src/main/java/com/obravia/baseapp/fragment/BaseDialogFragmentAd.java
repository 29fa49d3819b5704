/*
 * Dialog fragment base that owns an optional rectangle ad view and an optional banner ad view.
 * Both are looked up by ID in onViewCreated and resumed in each onResume. dismissWithAd shows an
 * interstitial first and closes the dialog only once that ad reports it has closed.
 */
package com.obravia.baseapp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalrezo.richads.networking.ads.FlexibleBanner;
import com.dalrezo.richads.networking.ads.MaterialAdView2;
import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.baseapp.R;

public class BaseDialogFragmentAd extends DialogFragment {
    public MaterialAdView2 rectAdView;
    public FlexibleBanner bannerAdView;

    public void dismissWithAd() {
        // The dialog stays open while the interstitial shows. dismissAllowingStateLoss is used so
        // the close still works if it arrives after the host's state was saved, and any exception
        // it throws is only printed.
        InterstitialAdManager.showSplashWithCallback(getActivity(), new InterstitialAdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdShowed() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeAds();
    }

    /**
     * Each view may be null, either because its layout lacks the ID or because the view is not
     * created yet, so each is checked on its own.
     */
    public void resumeAds() {
        if (rectAdView != null) {
            rectAdView.resumeAd();
        }

        if (bannerAdView != null) {
            bannerAdView.resumeBanner();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A layout without these IDs leaves the fields null, which resumeAds and its subclasses
        // check before use.
        rectAdView = view.findViewById(R.id.rectAdView);
        bannerAdView = view.findViewById(R.id.bannerAdView);
    }
}
