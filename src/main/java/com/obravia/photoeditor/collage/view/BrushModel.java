package com.obravia.photoeditor.collage.view;

import android.graphics.Bitmap;

/** A brush that paints with a picture (its texture) instead of a plain colour. */
public class BrushModel {
    private final String name;
    private final Bitmap texture;

    public BrushModel(String name, Bitmap texture) {
        this.name = name;
        this.texture = texture;
    }

    public String getName() {
        return name;
    }

    public Bitmap getTexture() {
        return texture;
    }
}
