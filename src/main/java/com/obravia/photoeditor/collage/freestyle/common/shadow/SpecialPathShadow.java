package com.obravia.photoeditor.collage.freestyle.common.shadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The shadow of an outlined shape (a cell drawn through its padding): the path filled and
 * stroked. For export it gives the shape as a bitmap, from which the caller takes a blurred alpha.
 */
public class SpecialPathShadow extends PathShadow {
    public final Context context;
    public float strokeWidth;
    public int sourceWidth;
    public int sourceHeight;

    public SpecialPathShadow(Context context) {
        this.context = context;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * The size of the picture the path is drawn in.
     */
    public void setSourceSize(int width, int height) {
        this.sourceWidth = width;
        this.sourceHeight = height;
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth);
        super.drawShape(canvas, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The shape, in black on transparency, in a picture of the source size; the stroke is
     * strokeScale times the stroke width.
     */
    public Bitmap createShadowBitmap(float strokeScale) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, sourceWidth), Math.max(1, sourceHeight),
                Bitmap.Config.ARGB_8888);
        Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
        shape.setColor(Color.BLACK);
        shape.setStyle(Paint.Style.FILL_AND_STROKE);
        shape.setStrokeWidth(strokeWidth * strokeScale);
        new Canvas(bitmap).drawPath(path, shape);
        return bitmap;
    }
}
