package com.dalrezo.richads.networking.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrezo.richads.networking.ads.normal.BaseAdLayout;
import com.dalrezo.richads.networking.utils.PrefsManager;

/**
 * The native (rectangle) ad slot of a screen. No ad network can be reached here, so the slot
 * never gets an ad; a premium or ad-free user does not see the slot at all.
 */
public class MaterialAdView2 extends BaseAdLayout {
    public MaterialAdView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resumeAd() {
        hideLoadingShimmer();
        if (PrefsManager.isPremiumUser() || PrefsManager.isRemoveAd()) {
            setVisibility(GONE);
        }
    }
}
