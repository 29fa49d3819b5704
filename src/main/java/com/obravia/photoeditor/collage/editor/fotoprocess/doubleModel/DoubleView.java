package com.obravia.photoeditor.collage.editor.fotoprocess.doubleModel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The double-exposure layers of the layer editor: the picture at the back, the person over it,
 * and the mask over both, see-through by the alpha the slider sets (0 hides it, 255 shows it
 * whole). Picture and mask are stretched to the size given; the person is fitted in it, centred.
 */
public class DoubleView extends View {
    public Bitmap mask, picture, person;
    public int maskAlpha = 255;
    private int width, height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DoubleView(Context context) {
        super(context);
    }

    public void setAlphaForImageMask(int alpha) {
        maskAlpha = alpha;
    }

    public void setDataForView(Bitmap mask, Bitmap picture, Bitmap person, int width, int height) {
        this.width = width;
        this.height = height;
        this.mask = scaled(mask, width, height);
        this.picture = scaled(picture, width, height);
        float fit = person == null ? 1 : Math.min(width / (float) person.getWidth(), height / (float) person.getHeight());
        this.person = person == null ? null : scaled(person, Math.round(person.getWidth() * fit), Math.round(person.getHeight() * fit));
        invalidate();
    }

    private static Bitmap scaled(Bitmap bitmap, int width, int height) {
        return bitmap == null || width <= 0 || height <= 0 ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAlpha(255);
        if (picture != null) canvas.drawBitmap(picture, 0, 0, paint);
        if (person != null) canvas.drawBitmap(person, (width - person.getWidth()) / 2f, (height - person.getHeight()) / 2f, paint);
        paint.setAlpha(maskAlpha);
        if (mask != null) canvas.drawBitmap(mask, 0, 0, paint);
    }
}
