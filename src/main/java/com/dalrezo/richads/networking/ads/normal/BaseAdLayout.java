/*
 * A RelativeLayout base that holds public references to native ad objects, a banner AdView, and
 * the views and layouts an ad is drawn into, plus a shimmer placeholder. Other code sets these
 * fields; here, only the context is set, and the shimmer is switched on and off.
 */
package com.dalrezo.richads.networking.ads.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.shimmer.ShimmerFrameLayout;

public class BaseAdLayout extends RelativeLayout {
    /**
     * Normal Layout
     */
    public RelativeLayout adContainer;
    /**
     * The section layouts start as null, and nothing here creates or inflates them.
     */
    public LinearLayout headerLayout;
    public LinearLayout bodyLayout;
    public LinearLayout footerLayout;
    public LinearLayout actionLayout;

    /**
     * Google native ad
     */
    public com.google.android.gms.ads.nativead.NativeAd admobNativeAd;
    /**
     * Facebook native ad
     */
    public NativeAd facebookNativeAd;
    /**
     * Facebook Ads Manager
     */
    public NativeAdsManager nativeAdsManager;
    /**
     * Banner Ads
     */
    public AdView bannerAdView;


    public Button callToActionButton;
    /**
     * TextView
     */
    public TextView titleView;
    public TextView bodyView;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Every constructor stores this, so it matches getContext().
     */
    public Context context;
    public int adLayoutType;
    /**
     * The null check makes this a no-op before shimmerLayout is assigned.
     */
    public void hideLoadingShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.hideShimmer();
        }
    }
    public void showLoadingShimmer() {
        if (shimmerLayout != null) {
            // Passing true also starts the shimmer animation.
            shimmerLayout.showShimmer(true);
        }
    }

    /**
     * Public and reassignable, so callers may replace this default.
     */
    public String targetPackageName = "com.selfie.camera.sweet.beauty.camera";

    public BaseAdLayout(Context context) {
        super(context);
        this.context = context;
    }

    public BaseAdLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * All three standard View constructors exist so the layout can be built in code or inflated
     * from XML.
     */
    public BaseAdLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


}
