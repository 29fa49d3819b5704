package com.obravia.photoeditor.collage.freestyle.beshield.github.base_libs.Utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * What the freestyle Application hands the shared views at start-up.
 */
public class AppConfig {
    public static Context context;
    public static Typeface typeface;
    /** App.scale: the screen's size against the design size. */
    public static float scale;
}
