package com.obravia.photoeditor.collage.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;

import com.obravia.baseapp.model.TextInfo;

/** A sticker showing a text in the colour, font and alignment of its TextInfo. */
public class TextSticker extends Sticker {
    private final TextInfo textInfo;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;

    public TextSticker(Context context, TextInfo textInfo) {
        this.textInfo = textInfo;
        paint.setTextSize(48 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(Typeface.create(textInfo.getFontName().isEmpty() ? "sans-serif" : textInfo.getFontName(), Typeface.NORMAL));
        paint.setColor(textInfo.getTextColor());
        drawable = new TextDrawable();
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public void setTextColor(int color) {
        textInfo.setTextColor(color);
        paint.setColor(color);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    private StaticLayout layout() {
        String text = textInfo.getText();
        int width = 1;
        for (String line : text.split("\n")) width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        Layout.Alignment alignment = textInfo.getTextAlign() == Gravity.LEFT ? Layout.Alignment.ALIGN_NORMAL
                : textInfo.getTextAlign() == Gravity.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
    }

    /** Draws the text; its size is the text's. */
    private class TextDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            layout().draw(canvas);
        }

        @Override
        public int getIntrinsicWidth() {
            return layout().getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return Math.max(1, layout().getHeight());
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
