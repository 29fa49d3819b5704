/*
 * Renders a TextInfo's text into a bitmap and uses it as the sticker's drawable, so text stickers
 * are moved and drawn like picture stickers. The constructor sets size and font on the paint, and
 * setTextColor, called from it, stores the colour in the TextInfo and renders a new bitmap.
 */
package com.obravia.photoeditor.collage.editor.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;

import com.obravia.baseapp.model.TextInfo;

/**
 * A sticker showing a text in the colour, font and alignment of its TextInfo, drawn into a picture
 * as the editor's sticker sliders expect of every sticker.
 */
public class TextSticker extends Sticker {
    private final Context context;
    private final TextInfo textInfo;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public TextSticker(Context context, TextInfo textInfo) {
        this.context = context;
        this.textInfo = textInfo;
        // 48 scaled pixels, so the text follows the device's font size setting.
        paint.setTextSize(48 * context.getResources().getDisplayMetrics().scaledDensity);
        // An empty font name falls back to the sans-serif family.
        paint.setTypeface(Typeface.create(textInfo.getFontName().isEmpty() ? "sans-serif" : textInfo.getFontName(), Typeface.NORMAL));
        setTextColor(textInfo.getTextColor());
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public void setTextColor(int color) {
        textInfo.setTextColor(color);
        paint.setColor(color);
        setDrawable(new BitmapDrawable(context.getResources(), render()));
    }

    private Bitmap render() {
        String text = textInfo.getText();
        int width = 1;
        // The bitmap is as wide as the widest line and at least 1, so the layout below does not
        // wrap any line.
        for (String line : text.split("\n")) width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        // LEFT and RIGHT map to normal and opposite; any other value, such as CENTER, centres the
        // lines.
        Layout.Alignment alignment = textInfo.getTextAlign() == Gravity.LEFT ? Layout.Alignment.ALIGN_NORMAL
                : textInfo.getTextAlign() == Gravity.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
        // Height is kept at least 1, since Bitmap.createBitmap refuses a zero size.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }
}
