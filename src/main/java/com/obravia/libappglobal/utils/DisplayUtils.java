package com.obravia.libappglobal.utils;

import android.content.Context;
import android.util.TypedValue;

public class DisplayUtils {
    /**
     * The value in the unit (a TypedValue.COMPLEX_UNIT_*) as whole pixels.
     */
    public static int applyDimension(Context context, int unit, float value) {
        return Math.round(TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics()));
    }
}
