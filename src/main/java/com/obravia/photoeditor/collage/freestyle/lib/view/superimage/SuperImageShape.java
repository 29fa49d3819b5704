/*
 * Holds one method that takes an Android Rect and is declared to return a Path.
 */
package com.obravia.photoeditor.collage.freestyle.lib.view.superimage;

import android.graphics.Path;
import android.graphics.Rect;

public class SuperImageShape {

    public Path getRectPath(Rect rect) {
        throw null;
    }
}
