package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

import android.graphics.Canvas;

/**
 * Draws what lies under the stickers and gives the sizes StickerManager.renderToBitmap works
 * with: getWidth and getHeight are the size of the picture to render, getScaleX and getScaleY the
 * size of the canvas the stickers were placed on.
 */
public interface BackgroundDrawer {
    int getWidth();

    int getHeight();

    float getScaleX();

    float getScaleY();

    void drawBackground(Canvas canvas);
}
