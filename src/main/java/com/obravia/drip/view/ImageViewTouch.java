package com.obravia.drip.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pan-zoom image view (pinch to zoom, drag to pan, double tap), under the name the tools use:
 * it is ImageViewZoom's (it.sephiroth.android.library.imagezoom).
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
