package com.obravia.photoeditor.collage.view;

import android.graphics.Bitmap;

/** Receives a picture the editor view or its renderer made. */
public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
