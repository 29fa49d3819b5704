/*
 * Stand-in for Google Mobile Ads: a native ad (the code only holds it).
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
