package com.obravia.photoeditor.collage.freestyle.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A photo cell of a picker: draws its image, then whatever drawNumber puts over it.
 */
public class PickerImageView extends AppCompatImageView {

    public PickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNumber(canvas);
    }

    /**
     * Draws over the image; nothing here.
     */
    public void drawNumber(Canvas canvas) {
    }
}
