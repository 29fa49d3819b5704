/*
 * Hosts a pan-and-zoom image view with a CutoutView on top, and routes every touch to both. It
 * inflates ds_layout_cutout, and 300 ms later sizes both children to one centred box and tells the
 * cutout view that box's offset. All touches are intercepted here; each event goes first to
 * cutoutView and then to imageView. getResultBitmap asks cutoutView to cut the image using the
 * image's bitmap, matrix, mapped corners and size, and keeps the cutout path for getPath.
 */
package com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obravia.photoeditor.collage.freestyle.R;

public class NewCutoutLayout extends FrameLayout {
    public BaseMatrixImageView imageView;
    public View progressBackground;
    public ProgressBar progressBar;
    public CutoutView cutoutView;
    public int layoutWidth;
    public int layoutHeight;
    public int measuredWidth;
    public int measuredHeight;
    public Path path;

    public NewCutoutLayout(Context context) {
        this(context, null);
    }

    public NewCutoutLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMaskBitmap(Bitmap maskBitmap, int mode) {
        cutoutView.setMaskBitmap(maskBitmap, mode);
    }

    public void setMaskBitmap(int maskBitmap, Boolean isFree) {
        cutoutView.setMaskBitmap(maskBitmap, isFree);
    }

    public void setMaskBitmap(Bitmap maskBitmap) {
        cutoutView.setMaskBitmap(maskBitmap);
    }

    public NewCutoutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ds_layout_cutout, this, true);
        imageView = (BaseMatrixImageView) findViewById(R.id.img_edit);
        cutoutView = (CutoutView) findViewById(R.id.cutout_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBackground = findViewById(R.id.bg_progressbar);
        // Records the image view's measured size on the first global layout, then removes itself
        // so later layouts do not overwrite it.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                measuredWidth = imageView.getMeasuredWidth();
                measuredHeight = imageView.getMeasuredHeight();
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Runs 300 ms later on this thread's looper; the sizes it reads are 0 until a layout has
        // happened. Example: in a 1080x1600 layout, a 900x1600 box matches the height and gets an
        // x offset of (1080-900)/2 = 90; a 1080x1200 box gets a y offset of 200.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCutoutViewSize();
                if (getHeight() == layoutHeight) {
                    cutoutView.setBitmapWidthAndHeight(true, (getWidth() - layoutWidth) / 2f, 0F);
                } else {
                    cutoutView.setBitmapWidthAndHeight(false, 0F, ((getHeight() - layoutHeight) / 2f));
                }
            }
        }, 300);
    }

    public Boolean isCutoutReady() {
        return cutoutView.isReady();
    }

    public void clearCutout() {
        cutoutView.clear();
    }

    /**
     * This always reports the event as handled, so the parent keeps sending the gesture here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Because every event is intercepted, children never receive touches through normal dispatch;
     * onTouchEvent below passes each event on by hand.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        cutoutView.setOnTouchEvent(event, imageView);
        imageView.setOnTouchEvent(event, cutoutView);
        return true;
    }

    public int[] getLocation() {
        int[] location = new int[2];
        cutoutView.getLocationInWindow(location);
        return location;
    }


    public Bitmap getResultBitmap() {
        // newMaxPoints are refreshed only by the image view's onDraw in diy mode, so they reflect
        // the last such draw.
        if (imageView.getMbitmap() != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            Bitmap bitmap = cutoutView.createResultBitmap(imageView.getMbitmap(), imageView.getBaseMatrix(), imageView.getNewmaxPoints(), imageView.getWidth(), imageView.getHeight());
            path = cutoutView.getPath();
            String message = "getResultBitmap: " + bitmap;
            return bitmap;
        }
        // Placeholder when there is nothing to cut out yet
        return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    }

    public Path getPath() {
        return path;
    }

    public void setDraw(boolean canDraw) {
        cutoutView.setDraw(canDraw);
    }

    public void setEditBitmap(Bitmap editBitmap) {
        imageView.setImageBitmap(editBitmap);
    }

    public void setIsDiy(Boolean b) {
        imageView.setIsDiy(b);
    }


    /**
     * Starts from the full layout size. If the image view has a drawable, the size becomes the
     * drawable bounds times the image matrix's x and y scale (values[0] and values[4]); for
     * example, 500x400 at scale 2 becomes 1000x800.
     */
    public void setCutoutViewSize() {
        layoutWidth = getWidth();
        layoutHeight = getHeight();
        if (null != imageView && null != imageView.getDrawable()) {
            int bitmapWidth = imageView.getDrawable().getBounds().width();
            int bitmapHeight = imageView.getDrawable().getBounds().height();
            float[] values = new float[10];
            Matrix imageViewMatrix = imageView.getImageMatrix();
            imageViewMatrix.getValues(values);
            float scaleX = values[0];
            float scaleY = values[4];
            layoutWidth = (int) (bitmapWidth * scaleX);
            layoutHeight = (int) (bitmapHeight * scaleY);
        }
        // One LayoutParams object is shared by both children, so they get the same centred box.
        LayoutParams layoutParams = new LayoutParams(layoutWidth, layoutHeight);
        layoutParams.gravity = Gravity.CENTER;
        cutoutView.setLayoutParams(layoutParams);
        imageView.setLayoutParams(layoutParams);
    }


    public void setLocationParam(Activity context) {
        cutoutView.setLocationParram(context, getLocation());
    }

    public void setOnPointerMoveListener(CutoutView.OnPointerMoveListener onPointerMoveListener) {
        if (cutoutView != null) {
            cutoutView.setOnPointerMoveListener(onPointerMoveListener);
        }
    }


}
