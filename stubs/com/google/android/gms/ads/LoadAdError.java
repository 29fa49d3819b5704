/*
 * Stand-in for Google Mobile Ads: the error a load reports. The stand-in always reports no fill;
 * the code reads nothing from the error.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
