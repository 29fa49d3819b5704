package com.obravia.photoeditor.collage.view;

import android.graphics.Bitmap;

/** A texture brush of the brush panel's "magic" list. */
public class MagicBrush extends BrushModel {
    public MagicBrush(String name, Bitmap texture) {
        super(name, texture);
    }
}
