/*
 * Contract shared by the collage layout pieces: a name, bounds copied in and out through a RectF,
 * one move for each of the four edges by a distance, and two pairs of methods for linking other
 * layouts.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.graphics.RectF;

public interface ImageLayout2 {
    String getName();

    void setLocationRect(RectF rectF);

    void getLocationRect(RectF rectF);

    // 右，上，左，下
    void expandRight(float distance);

    void expandUp(float distance);

    void expandLeft(float distance);

    void expandDown(float distance);

    void addLine(ImageLayout2 imageLayout2);

    void addChild(ImageLayout2 imageLayout2);

    void addLinkedChild(ImageLayout2 imageLayout2);

    void addLinkedLine(ImageLayout2 imageLayout2);
}
