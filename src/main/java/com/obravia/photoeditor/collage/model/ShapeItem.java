package com.obravia.photoeditor.collage.model;

import java.io.Serializable;

/** A photo to be cut to a shape: the photo's path and the shape's drawable. */
public class ShapeItem implements Serializable {
    private final String imagePath;
    private final int shapeId;

    public ShapeItem(String imagePath, int shapeId) {
        this.imagePath = imagePath;
        this.shapeId = shapeId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getShapeId() {
        return shapeId;
    }
}
