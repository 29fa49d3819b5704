package com.obravia.drip.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The base of the pan-zoom image view, under the name the tools use: it is ImageViewZoom's
 * (it.sephiroth.android.library.imagezoom), with its DisplayType.
 */
public abstract class ImageViewTouchBase extends it.sephiroth.android.library.imagezoom.ImageViewTouchBase {
    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
