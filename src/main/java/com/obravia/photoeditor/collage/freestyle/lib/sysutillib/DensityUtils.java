package com.obravia.photoeditor.collage.freestyle.lib.sysutillib;

import android.content.Context;

public class DensityUtils {
    /**
     * Density-independent pixels to whole screen pixels, rounded: 15dp at density 3 is 45px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The screen width in density-independent pixels: 1080px at density 3 is 360dp.
     */
    public static int getScreenWidthDp(Context context) {
        return Math.round(getScreenWidthPx(context) / context.getResources().getDisplayMetrics().density);
    }
}
