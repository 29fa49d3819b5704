package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public Vector2D(float x, float y) {
        super(x, y);
    }

    public void subtract(Vector2D other) {
        x -= other.x;
        y -= other.y;
    }

    /**
     * The angle in radians that turns other onto this one, positive clockwise on screen (y grows
     * downwards).
     */
    public float angleTo(Vector2D other) {
        return (float) (Math.atan2(y, x) - Math.atan2(other.y, other.x));
    }
}
