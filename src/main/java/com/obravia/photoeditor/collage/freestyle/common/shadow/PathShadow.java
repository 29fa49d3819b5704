package com.obravia.photoeditor.collage.freestyle.common.shadow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The shadow of an outline; the path carries its own position, the bounds only the config.
 */
public class PathShadow extends BaseShadow {
    public Path path = new Path();

    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }
}
