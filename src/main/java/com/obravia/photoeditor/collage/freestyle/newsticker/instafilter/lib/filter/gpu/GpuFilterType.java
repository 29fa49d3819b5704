package com.obravia.photoeditor.collage.freestyle.newsticker.instafilter.lib.filter.gpu;

/**
 * The filter a collage cell's photo carries; the collage applies none, so NOFILTER is the only one.
 */
public enum GpuFilterType {
    NOFILTER
}
