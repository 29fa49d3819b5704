/*
 * Wraps one native ad with its loaded flag and two timestamps: the creation time, which only the
 * constructor sets, and the last-shown time, which starts at 0.
 */
package com.dalrezo.richads.networking.item;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdItem {
    public NativeAd nativeAd;
    public boolean loaded;
    /**
     * Zero means setLastShownTime has not been called yet.
     */
    public long lastShownTime = 0;
    public long createdTime;

    public NativeAdItem(NativeAd nativeAd, boolean isLoaded, long createdTime) {
        this.nativeAd = nativeAd;
        this.loaded = isLoaded;
        this.createdTime = createdTime;
    }

    public void setLastShownTime(long timestamp) {
        this.lastShownTime = timestamp;
    }



    public void setTag(String tag) {
    }

    public void setIndex(int index) {
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public long getLastShownTime() {
        return lastShownTime;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
