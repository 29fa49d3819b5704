package com.obravia.photoeditor.collage.editor.sticker;

import android.graphics.drawable.Drawable;

/** A sticker showing a picture (a sticker, a tattoo, a cut-out, a picked image). */
public class BitmapSticker extends Sticker {
    public BitmapSticker(Drawable drawable) {
        setDrawable(drawable);
        getOriginalBitmap();
    }
}
