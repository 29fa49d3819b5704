/*
 * Static holder for one shared bitmap. setSize and setTimeout keep nothing, so reset only clears
 * the bitmap.
 */
package com.obravia.artnew;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.Size;

public class ArtState {
    public static Bitmap bitmap;

    public static void setBitmap(@Nullable Bitmap _bitmap) {
        bitmap = _bitmap;
    }

    public static void setSize(@Nullable Size _imageSize) {
    }

    public static void setTimeout(long _timeout) {
    }

    @Nullable
    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void reset() {
        setBitmap(null);
        setSize(null);
        setTimeout(0L);
    }
}
