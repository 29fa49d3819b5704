// Stand-in for ColorPickerView of the top.defaults colour picker (duanhong169/ColorPicker), which
// is not served on Maven Central: a colour disc, hue round the centre and saturation out from it;
// a touch picks the colour under the finger.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Renders a full-brightness disc of hue and saturation, and each touch inside the disc sets the
 * colour, which starts at white. Unlike the library's view, this stub has no brightness or alpha
 * slider and does not notify subscribed observers when the colour changes.
 */
public class ColorPickerView extends View {
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap disc;
    private int color = Color.WHITE;
    private float markX = -1, markY = -1;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3f);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width <= 0 || height <= 0) return;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = colourAt(x, y, width, height);
            }
        }
        disc = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (disc != null) canvas.drawBitmap(disc, 0, 0, null);
        if (markX >= 0) canvas.drawCircle(markX, markY, 12f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int picked = colourAt(event.getX(), event.getY(), getWidth(), getHeight());
        if (picked != Color.TRANSPARENT) {
            color = picked;
            markX = event.getX();
            markY = event.getY();
            invalidate();
        }
        return true;
    }

    /** The colour of the disc at a point, or transparent outside it. */
    private static int colourAt(float x, float y, int width, int height) {
        float radius = Math.min(width, height) / 2f;
        float dx = x - width / 2f, dy = y - height / 2f;
        float saturation = (float) Math.hypot(dx, dy) / radius;
        if (saturation > 1f) return Color.TRANSPARENT;
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360.0) % 360.0) / 60f;
        int sector = (int) hue % 6;
        float f = hue - (int) hue;
        float p = 1f - saturation, q = 1f - saturation * f, t = 1f - saturation * (1f - f);
        float[][] rgb = {{1, t, p}, {q, 1, p}, {p, 1, t}, {p, q, 1}, {t, p, 1}, {1, p, q}};
        return Color.rgb(Math.round(rgb[sector][0] * 255), Math.round(rgb[sector][1] * 255), Math.round(rgb[sector][2] * 255));
    }
}
