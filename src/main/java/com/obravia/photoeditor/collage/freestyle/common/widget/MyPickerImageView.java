/*
 * Extends PickerImageView to carry a picked image's Uri and its pick-order number. drawNumber
 * paints that number centred over a translucent blue tint, but only while the view is selected.
 * The number and Uri are plain fields that callers set and read back.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;

import com.obravia.photoeditor.collage.freestyle.common.PickerImageView;

public class MyPickerImageView extends PickerImageView {

    public int number;

    public Paint paint;

    public Rect textBounds;

    public Uri uri;

    public MyPickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        textBounds = new Rect();
    }

    @Override
    public void drawNumber(Canvas canvas) {
        // Unselected views draw nothing extra, so the number appears only for picked images.
        if (isSelected()) {
            // Text size is half the view width; for a 200 px wide view this gives 100 px text.
            paint.setTextSize(getWidth() / 2);
            String numb = "" + number;
            paint.getTextBounds(numb, 0, numb.length(), textBounds);
            canvas.drawColor(Color.parseColor("#994285F4"));
            // Subtracting the bounds' left and top offsets centres the glyph box itself rather
            // than the baseline. For a 200×200 view and a 40×70 box with top -70, y = (200-70)/2 +
            // 70 = 135.
            canvas.drawText("" + number,
                    (getWidth() - textBounds.width()) / 2 - textBounds.left,
                    (getHeight() - textBounds.height()) / 2 - textBounds.top, paint);
        }
    }

    public int getNumber() {
        return number;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

}
