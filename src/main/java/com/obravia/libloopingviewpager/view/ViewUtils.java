/*
 * Converts dp lengths to pixels using the system screen density, rounded to the nearest pixel, and
 * reads colour resources through ContextCompat.
 */
package com.obravia.libloopingviewpager.view;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

public class ViewUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
