/*
 * Stand-in for Google Mobile Ads: the error a load reports. The stand-in always reports no fill.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public int getCode() {
        return ERROR_CODE_NO_FILL;
    }

    public String getMessage() {
        return "No fill";
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
