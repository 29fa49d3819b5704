package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A cell's photo and the turns the user gave it: the mirror flips and the quarter turns, which
 * go with the photo when it moves to another cell.
 */
public class BitmapUriHolder {
    public static Context appContext;
    public Bitmap bitmap;
    public boolean flippedHorizontal;
    public boolean flippedVertical;
    /**
     * Degrees, a quarter turn for each rotate; it keeps counting past 360.
     */
    public int rotation;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void flipHorizontal() {
        flippedHorizontal = !flippedHorizontal;
    }

    public void flipVertical() {
        flippedVertical = !flippedVertical;
    }

    public void rotate() {
        rotation += 90;
    }

    public int getRotation() {
        return rotation;
    }
}
