package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout2;

/**
 * Plain rectangle holder. The add*Layout methods do nothing, so it never links neighbours, and
 * getName returns null.
 */
public class LocationRect implements ImageLayout2 {
    public RectF rect = new RectF();

    @Override
    public void addRightLayout(ImageLayout2 locationLayout) {

    }

    @Override
    public void addLeftLayout(ImageLayout2 locationLayout) {

    }

    @Override
    public void addBottomLayout(ImageLayout2 locationLayout) {

    }

    @Override
    public void addTopLayout(ImageLayout2 locationLayout) {

    }

    @Override
    public void getLocationRect(RectF rect) {
        // Copies into the caller's rect, so the caller never holds the internal field.
        rect.set(this.rect);
    }

    @Override
    public void offsetLeft(float left) {
        // Each offset moves one edge only, so the width or height changes rather than the
        // position.
        rect.left += left;
    }

    @Override
    public void offsetBottom(float bottom) {
        rect.bottom += bottom;
    }

    @Override
    public void offsetTop(float top) {
        rect.top += top;
    }

    @Override
    public void setLocationRect(RectF rect) {
        this.rect.set(rect);
    }

    @Override
    public void offsetRight(float right) {
        rect.right += right;
    }

    @Override
    public String getName() {
        return null;
    }


    public float getWidth() {
        return rect.width();
    }

    public float getHeight() {
        return rect.height();
    }
}
