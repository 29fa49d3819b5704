package com.dalrezo.richads.networking.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrezo.richads.networking.ads.normal.BaseAdLayout;
import com.dalrezo.richads.networking.utils.PrefsManager;

/**
 * The banner slot of a screen. No banner network can be reached here, so the slot never gets an
 * ad; a premium or ad-free user does not see the slot at all.
 */
public class FlexibleBanner extends BaseAdLayout {
    public FlexibleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resumeBanner() {
        hideLoadingShimmer();
        if (PrefsManager.isPremiumUser() || PrefsManager.isRemoveAd()) {
            setVisibility(GONE);
        }
    }
}
