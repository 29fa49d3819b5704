/*
 * Stand-in for Meta Audience Network: AdView, held by the ad views as a type only.
 */
package com.facebook.ads;

public class AdView {
}
