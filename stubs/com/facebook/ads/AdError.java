/*
 * Stand-in for Meta Audience Network: the error a load reports. The stand-in only reports no fill.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
