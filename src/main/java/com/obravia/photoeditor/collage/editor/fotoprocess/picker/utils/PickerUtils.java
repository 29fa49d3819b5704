package com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils;

import android.app.Activity;

public class PickerUtils {
    /** Whether the activity is there and neither finishing nor destroyed, so views may be loaded into it. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
