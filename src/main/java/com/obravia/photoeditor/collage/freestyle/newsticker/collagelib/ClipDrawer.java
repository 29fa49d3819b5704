/*
 * Paints one collage cell, either at view size or rescaled onto a canvas of another size.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.graphics.Canvas;

public interface ClipDrawer {
    void draw(Canvas canvas);

    void drawScaled(Canvas canvas, int width, int height, int scaleWidth, int scaleHeight);
}
