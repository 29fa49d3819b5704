package com.obravia.sell.removetemplate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a picture; a tap counts only on the picture's visible pixels.
 */
public class ImageSticker extends DrawableSticker {
    public ImageSticker(Drawable drawable, Drawable touchDrawable) {
        super(drawable);
    }

    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    /**
     * Whether the point, in the sticker's own pixels, is on it.
     */
    boolean contains(int x, int y) {
        if (x < 0 || y < 0 || x >= getWidth() || y >= getDrawable().getIntrinsicHeight()) {
            return false;
        }
        Bitmap bitmap = getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
        return bitmap == null || Color.alpha(bitmap.getPixel(x, y)) != 0;
    }
}
