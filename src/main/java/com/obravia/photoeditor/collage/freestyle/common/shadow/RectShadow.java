package com.obravia.photoeditor.collage.freestyle.common.shadow;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectShadow extends BaseShadow {
    public float cornerRadius;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
