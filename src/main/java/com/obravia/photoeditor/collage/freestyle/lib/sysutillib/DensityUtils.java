package com.obravia.photoeditor.collage.freestyle.lib.sysutillib;

import android.content.Context;
import android.util.DisplayMetrics;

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

    /**
     * Whether the screen is taller than 16:9, with room beyond the usual height.
     */
    public static boolean hasExtendedHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels * 9 > metrics.widthPixels * 16;
    }

    /**
     * The part of the extra height of a tall screen that a bar of the given height (in dp) may
     * take: the extra height beyond 16:9, at most that bar's height, in pixels.
     */
    public static int getExtendedHeight(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int extra = metrics.heightPixels - metrics.widthPixels * 16 / 9;
        return Math.max(0, Math.min(extra, dpToPx(context, dp)));
    }
}
