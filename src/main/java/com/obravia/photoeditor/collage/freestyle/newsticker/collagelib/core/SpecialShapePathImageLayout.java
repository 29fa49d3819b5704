package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.content.Context;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.PaddingLayoutDrawer;

/**
 * A shape cell whose masks fill most of the collage; the cell keeps its size under padding, and
 * the padding is cut along the shape's edges instead.
 */
public class SpecialShapePathImageLayout extends ShapePathImageLayout {
    public SpecialShapePathImageLayout(Context context, int kind) {
        super(context, kind);
        setLayoutDraw(new PaddingLayoutDrawer(this));
    }
}
