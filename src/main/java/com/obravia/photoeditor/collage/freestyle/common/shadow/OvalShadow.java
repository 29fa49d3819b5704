package com.obravia.photoeditor.collage.freestyle.common.shadow;

import android.graphics.Canvas;
import android.graphics.Paint;

public class OvalShadow extends BaseShadow {
    @Override
    public void drawShape(Canvas canvas, Paint paint) {
        canvas.drawOval(bounds, paint);
    }
}
