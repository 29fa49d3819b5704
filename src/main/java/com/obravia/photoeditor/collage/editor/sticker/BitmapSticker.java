package com.obravia.photoeditor.collage.editor.sticker;

import android.graphics.drawable.Drawable;

/** A sticker showing a picture (a sticker, a tattoo, a cut-out, a picked image). */
public class BitmapSticker extends Sticker {
    private Drawable drawable;

    public BitmapSticker(Drawable drawable) {
        this.drawable = drawable;
        getOriginalBitmap();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public BitmapSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
}
