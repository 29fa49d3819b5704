package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout2;

/**
 * Plain rectangle holder. The add methods do nothing, so it never links neighbours, and getName
 * returns null.
 */
public class LocationRect implements ImageLayout2 {
    public RectF rect = new RectF();

    @Override
    public void addLine(ImageLayout2 locationLayout) {

    }

    @Override
    public void addChild(ImageLayout2 locationLayout) {

    }

    @Override
    public void addLinkedChild(ImageLayout2 locationLayout) {

    }

    @Override
    public void addLinkedLine(ImageLayout2 locationLayout) {

    }

    @Override
    public void getLocationRect(RectF rect) {
        // Copies into the caller's rect, so the caller never holds the internal field.
        rect.set(this.rect);
    }

    @Override
    public void expandLeft(float left) {
        // Each expand moves one edge only, so the width or height changes rather than the
        // position.
        rect.left += left;
    }

    @Override
    public void expandDown(float bottom) {
        rect.bottom += bottom;
    }

    @Override
    public void expandUp(float top) {
        rect.top += top;
    }

    @Override
    public void setLocationRect(RectF rect) {
        this.rect.set(rect);
    }

    @Override
    public void expandRight(float right) {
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
