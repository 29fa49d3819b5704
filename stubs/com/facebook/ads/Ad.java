/*
 * Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk), which can't be
 * had here: any ad object.
 */
package com.facebook.ads;

public interface Ad {
}
