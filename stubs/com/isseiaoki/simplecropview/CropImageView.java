// Stand-in for CropImageView of SimpleCropView (com.isseiaoki:simplecropview), which is not served
// on Maven Central. It shows the picture with a crop frame over it: free, or held to a custom
// ratio. A drag inside the frame moves it, a drag at a corner resizes it; the picture turns by
// quarter turns; the crop is the part of the picture inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * Only two modes; the library has more, such as a square and fixed ratios.
     */
    public enum CropMode { FREE, CUSTOM }

    /**
     * Only the quarter turn clockwise; the library also has half, three-quarter and
     * counter-clockwise turns.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float touchSlop;
    private Bitmap source;
    /** The crop frame, in picture pixels. */
    private final RectF frame = new RectF();
    private CropMode cropMode = CropMode.FREE;
    private int ratioX = 1;
    private int ratioY = 1;
    /** 0 to 3: the corner being dragged (left-top, right-top, right-bottom, left-bottom); 4: move; -1: none. */
    private int dragging = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
        touchSlop = 24f * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    /** Turns the picture clockwise, a quarter turn at a time, on its pixels. */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) return;
        Bitmap turned = source;
        for (int turn = 0; turn < degrees.value / 90; turn++) {
            int width = turned.getWidth(), height = turned.getHeight();
            int[] pixels = new int[width * height];
            turned.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] result = new int[pixels.length];
            // The turned picture is height wide; its row y is the column y of the picture, read upwards.
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < height; x++) result[y * height + x] = pixels[(height - 1 - x) * width + y];
            }
            turned = Bitmap.createBitmap(result, height, width, Bitmap.Config.ARGB_8888);
        }
        setImageBitmap(turned);
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    private void resetFrame() {
        if (source == null) return;
        float width = source.getWidth(), height = source.getHeight();
        if (cropMode == CropMode.CUSTOM) {
            float ratio = ratioX / (float) ratioY;
            if (width / height > ratio) width = height * ratio;
            else height = width / ratio;
        }
        frame.set((source.getWidth() - width) / 2f, (source.getHeight() - height) / 2f,
                (source.getWidth() + width) / 2f, (source.getHeight() + height) / 2f);
        invalidate();
    }

    /**
     * Draws only the shade and the frame outline; the library also draws corner handles and guide
     * lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) return;
        RectF shown = new RectF(frame);
        getImageMatrix().mapRect(shown);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(0, 0, getWidth(), shown.top, shadePaint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, shadePaint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, shadePaint);
        canvas.drawRect(shown, framePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) return false;
        Matrix toPicture = new Matrix();
        getImageMatrix().invert(toPicture);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toPicture.mapPoints(point);
        float slop = toPicture.mapRadius(touchSlop);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = -1;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
                for (int i = 0; i < 4 && dragging < 0; i++) {
                    if (Math.hypot(point[0] - corners[i][0], point[1] - corners[i][1]) <= slop) dragging = i;
                }
                if (dragging < 0 && frame.contains(point[0], point[1])) dragging = 4;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4) moveFrame(point[0] - lastX, point[1] - lastY);
                else if (dragging >= 0) dragCorner(point[0], point[1], slop);
                invalidate();
                break;
            default:
                dragging = -1;
        }
        lastX = point[0];
        lastY = point[1];
        return dragging >= 0;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Moves the dragged corner to the point; the opposite corner stays. */
    private void dragCorner(float x, float y, float minimum) {
        boolean right = dragging == 1 || dragging == 2;
        boolean bottom = dragging == 2 || dragging == 3;
        float anchorX = right ? frame.left : frame.right;
        float anchorY = bottom ? frame.top : frame.bottom;
        float limitX = right ? source.getWidth() - anchorX : anchorX;
        float limitY = bottom ? source.getHeight() - anchorY : anchorY;
        float width = Math.max(minimum, Math.min(limitX, Math.abs(x - anchorX)));
        float height = Math.max(minimum, Math.min(limitY, Math.abs(y - anchorY)));
        if (cropMode == CropMode.CUSTOM) {
            float ratio = ratioX / (float) ratioY;
            height = width / ratio;
            if (height > limitY) {
                height = limitY;
                width = height * ratio;
            }
        }
        frame.set(right ? anchorX : anchorX - width, bottom ? anchorY : anchorY - height,
                right ? anchorX + width : anchorX, bottom ? anchorY + height : anchorY);
    }
}
