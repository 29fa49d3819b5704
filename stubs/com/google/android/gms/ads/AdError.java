/*
 * Stand-in for Google Mobile Ads: the error a full-screen ad reports when it can't be shown. The
 * code reads nothing from it.
 */
package com.google.android.gms.ads;

public class AdError {
}
