/*
 * Connects the interstitial ad manager back to a SpiralDialog: closing the ad calls
 * finishWithResult, and showing the ad does nothing.
 */
package com.obravia.photoeditor.collage.cutimage.activity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;

public class SpiralAdListener implements InterstitialAdManager.AdClosedListener {

    public final SpiralDialog spiralDialog;

    public SpiralAdListener(SpiralDialog spiralDialog) {
        this.spiralDialog = spiralDialog;
    }

    @Override
    public void onAdClosed() {
        spiralDialog.finishWithResult();
    }

    @Override
    public void onAdShowed() {

    }
}
