/*
 * InstaFilterHelper.applyFilter calls this once, synchronously, with the bitmap it received.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.instafilter.lib.filter.listener;

import android.graphics.Bitmap;

/**
 * Receives the filtered bitmap.
 */
public interface FilterListener {
    void onFilterApplied(Bitmap bitmap);
}
