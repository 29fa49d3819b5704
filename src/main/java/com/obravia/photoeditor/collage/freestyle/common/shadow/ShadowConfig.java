package com.obravia.photoeditor.collage.freestyle.common.shadow;

import android.content.Context;

/**
 * The two shadows of a depth, in pixels of the screen they are drawn on.
 */
public class ShadowConfig {
    public float topOffset;
    public float topBlur;
    public float bottomOffset;
    public float bottomBlur;

    public void initDepth(Context context, ShadowDepth depth) {
        float density = context.getResources().getDisplayMetrics().density;
        topOffset = depth.topOffset * density;
        topBlur = depth.topBlur * density;
        bottomOffset = depth.bottomOffset * density;
        bottomBlur = depth.bottomBlur * density;
    }
}
