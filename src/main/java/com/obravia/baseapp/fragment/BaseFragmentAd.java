/*
 * Fragment base that owns an optional rectangle ad view and an optional banner ad view. Both are
 * found by ID in onViewCreated, resumed in each onResume, and can be shown or hidden together.
 */
package com.obravia.baseapp.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrezo.richads.networking.ads.FlexibleBanner;
import com.dalrezo.richads.networking.ads.MaterialAdView2;
import com.obravia.baseapp.R;

public class BaseFragmentAd extends Fragment {
    public MaterialAdView2 rectAdView;
    public FlexibleBanner bannerAdView;

    public void showAds() {
        if (rectAdView != null) {
            rectAdView.setVisibility(View.VISIBLE);
        }

        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the ads' space in the layout, so surrounding views do not
     * shift when the ads are hidden.
     */
    public void hideAds() {
        if (rectAdView != null) {
            rectAdView.setVisibility(View.INVISIBLE);
        }

        if (bannerAdView != null) {
            bannerAdView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeAds();
    }

    /**
     * Each field is null if the layout lacks its ID or before onViewCreated has run, so each is
     * checked on its own.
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

        rectAdView = view.findViewById(R.id.rectAdView);
        bannerAdView = view.findViewById(R.id.bannerAdView);
    }
}
