/*
 * Reacts to the interstitial ad closing by starting a new ProcessTask, with argument true, on the
 * BeautyDialog it was built with; the ad-shown callback does nothing.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.beauty;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;

public class BeautyAdClosedListener implements InterstitialAdManager.AdClosedListener {
    public final BeautyDialog dialog;

    public BeautyAdClosedListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdClosed() {
        dialog.new ProcessTask(true).execute();
    }

    @Override
    public void onAdShowed() {

    }
}
