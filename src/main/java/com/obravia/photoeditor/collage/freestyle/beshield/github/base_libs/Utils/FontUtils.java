package com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils;

import android.graphics.Typeface;

public class FontUtils {
    /** The typeface of the pickers' titles; null keeps the default one. */
    public static Typeface typeface;
}
