package com.obravia.photoeditor.collage.freestyle.lib.sysutillib;

import android.content.Context;

public class DensityUtils {
    /**
     * Density-independent pixels to whole screen pixels, rounded: 15dp at density 3 is 45px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
