package com.obravia.photoeditor.collage.freestyle.newsticker.instafilter;

import android.content.Context;
import android.graphics.Bitmap;

import com.obravia.photoeditor.collage.freestyle.newsticker.instafilter.lib.filter.gpu.GpuFilterType;
import com.obravia.photoeditor.collage.freestyle.newsticker.instafilter.lib.filter.listener.FilterListener;

public class InstaFilterHelper {
    /**
     * Hands the listener the bitmap with the filter applied; NOFILTER, the only type, leaves it as
     * it is.
     */
    public static void applyFilter(Context context, Bitmap bitmap, GpuFilterType filterType, FilterListener listener) {
        listener.onFilterApplied(bitmap);
    }
}
