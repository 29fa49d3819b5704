/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which can't be had
 * here: an ad request; no ad is ever served for it.
 */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
