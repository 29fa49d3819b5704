/*
 * Waits for the interstitial ad shown on save to close, then starts a new CroppingTask on the
 * CropDialogFragment it holds; ad-shown events are ignored.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.crop;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;

public class CropAdListener implements InterstitialAdManager.AdClosedListener {
    public final CropDialogFragment fragment;

    public CropAdListener(CropDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.new CroppingTask().execute();
    }

    @Override
    public void onAdShowed() {

    }
}
