package com.obravia.photoeditor.collage.freestyle.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Receives a bitmap loaded in the background; the bitmap is null when the load failed.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
