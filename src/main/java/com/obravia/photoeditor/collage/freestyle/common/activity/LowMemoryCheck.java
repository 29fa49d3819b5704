package com.obravia.photoeditor.collage.freestyle.common.activity;

/**
 * The size the collage is saved at: the app sets outSizeInt at start-up, one and a half screen
 * widths, and keeps the first launch's values in the preferences.
 */
public class LowMemoryCheck {
    /** The longer side of a saved collage, in pixels. */
    public static int outSizeInt = 1080;
    /** The name of the chosen output size; none is chosen until a screen sets one. */
    public static String outSize;
}
