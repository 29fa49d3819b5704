/*
 * Static screenWidth and screenHeight are state read by the constructor, so setScreenSize or
 * createInstance must run before any instance is built. createInstance also stores the singleton
 * that getInstance returns. Instance methods multiply by per-axis factors computed once in the
 * constructor, while the static helpers scale by ratios passed in.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;

/**
 * Converts values laid out on a 1000-pixel-wide design into screen pixels. The size is the
 * collage's, set by setScreenSize; createInstance takes a square as wide as the screen when none
 * was set, and the constructor throws without one.
 */
public class ScreenAdapter {
    public static float designWidth = 1000;//设计规格1000像素宽
    /**
     * -1 marks the size as unset. Both values are static and shared by every instance.
     */
    public static float screenWidth = -1;
    public static float screenHeight = -1;

    /**
     * Design-space defaults that the constructor rescales to pixels.
     */
    public float baseMargin = 50;
    public float baseFontSize = 72;

    public static ScreenAdapter instance;

    /**
     * With a null context nothing changes, and the current instance, possibly null, is returned.
     * Otherwise each call replaces the instance with a new one.
     */
    public static ScreenAdapter createInstance(Context context) {
        if (context != null) {
            if (screenWidth == -1 || screenHeight == -1) {
                int width = context.getResources().getDisplayMetrics().widthPixels;
                setScreenSize(width, width);
            }
            instance = new ScreenAdapter(context);
        }
        return instance;
    }

    public float scaleY = 1;
    public float scaleX = 1;

    public float widthPx;
    public float heightPx;

    public Context context;

    public ScreenAdapter(Context _context) {
        context = _context;
        if (screenHeight != -1 && screenWidth != -1) {

            if (screenWidth < 480) {

            } else if (screenWidth == 480) {

            } else {

            }

            if (DensityUtils.hasExtendedHeight(_context)) {
                DensityUtils.getExtendedHeight(_context, 50.0F);
            }

            widthPx = screenWidth;
            heightPx = screenHeight;
            // Both factors divide by the design width. A 1080 × 1620 size gives scaleX 1.08 and
            // scaleY 1.62, turns baseMargin 50 into 54, and turns baseFontSize 72 into 77.76.
            scaleX = widthPx / designWidth;
            scaleY = heightPx / designWidth;
            scaleY = heightPx / designWidth;
            baseMargin = scaleX(baseMargin);
            baseFontSize = scaleX(baseFontSize);
            String message = widthPx + " | " + heightPx + " | " + scaleX + " | " + scaleY;

        } else {
            throw new IllegalStateException("没有初始化显示的范围。在onCreate() 里面调用 InitMaxShowSize()");
        }

    }

    /**
     * Returns design units per pixel of height. The display width is stretched by the stored
     * aspect ratio, so display width 1080 with size 1080 × 1620 gives 1620, and 1000 / 1620 ≈
     * 0.617.
     */
    public static float computeScaleY(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        String w = width / screenWidth * screenHeight + "";
        return designWidth / Float.valueOf(w);
    }

    /**
     * Returns design units per display pixel across; for example, 1000 / 1080 ≈ 0.926.
     */
    public static float computeScaleX(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        String w = width + "";
        return designWidth / Float.valueOf(w);
    }

    /**
     * Throws NullPointerException until createInstance has stored an instance.
     */
    public static ScreenAdapter getInstance() {

        if (instance == null) {
            throw new NullPointerException("没有调用 CreateSingleton()");
        }
        return instance;
    }

    public float scaleX(float x) {
        return x * scaleX;
    }

    public float scaleY(float y) {
        return y * scaleY;
    }

    public float scaleXAlt(float x) {
        return x * scaleX;
    }

    public float scaleByDesign(float value, float defaultDesignWidth) {
        return value * (defaultDesignWidth / designWidth);
    }

    public float getHeightPx() {
        return heightPx;
    }

    public float getWidthPx() {
        return widthPx;
    }

    public float getBaseMargin() {
        return baseMargin;
    }

    public float scaleBy(float source, float scale) {
        return source * scale;
    }

    public static void setScreenSize(int _screenWidth, int _screenHeight) {
        screenWidth = _screenWidth;
        screenHeight = _screenHeight;
    }

    /**
     * Computes value × scaledWidth / defaultDesignWidth. The drawers pass the view size and then
     * the output size, so 150 with 2000 and 1000 gives 300.
     */
    public static float scaleValue(float value, float scaledWidth, float defaultDesignWidth) {
        return value * (scaledWidth / defaultDesignWidth);
    }

    /**
     * Scales the rect in place by the given factors, not by this instance's scaleX and scaleY.
     */
    public void scaleRect(RectF rect, float scaleX, float scaleY) {
        rect.left = scaleBy(rect.left, scaleX);
        rect.right = scaleBy(rect.right, scaleX);
        rect.top = scaleBy(rect.top, scaleY);
        rect.bottom = scaleBy(rect.bottom, scaleY);
    }
}
