package com.obravia.photoeditor.collage.util;

import android.content.Context;

public class DisplayUtils {
    /** Density-independent pixels to pixels of this screen, rounded. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
