package com.obravia.photoeditor.collage.view;

import android.graphics.Bitmap;

/** Copies a view's drawing cache, which the view recycles when the cache is turned off. */
public class DrawingCacheUtils {
    public static Bitmap fromDrawingCache(Bitmap cache) {
        return cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, true);
    }
}
