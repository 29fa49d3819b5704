// Stand-in for GPUImage's two-input filter (OpenGL), on the CPU: the second picture, stretched to
// the size of the first, is blended over it channel by channel and laid on by its own alpha.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap overlay;

    public void setBitmap(Bitmap bitmap) {
        overlay = bitmap;
    }

    @Override
    void filterPixels(int[] pixels, int width, int height) {
        if (overlay == null) return;
        Bitmap second = overlay.getWidth() == width && overlay.getHeight() == height
                ? overlay : Bitmap.createScaledBitmap(overlay, width, height, true);
        int[] over = new int[pixels.length];
        second.getPixels(over, 0, width, 0, 0, width, height);
        float[] base = new float[3];
        float[] top = new float[3];
        float[] mixed = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            unpack(pixels[i], base);
            unpack(over[i], top);
            blend(base, top, mixed);
            float alpha = (over[i] >>> 24) / 255f;
            for (int c = 0; c < 3; c++) mixed[c] = base[c] * (1f - alpha) + mixed[c] * alpha;
            pixels[i] = argb(pixels[i] >>> 24, mixed);
        }
    }

    /** Blends the overlay colour over the base colour into result; channels from 0 to 1. */
    void blend(float[] base, float[] overlay, float[] result) {
        for (int c = 0; c < 3; c++) result[c] = blend(base[c], overlay[c]);
    }

    float blend(float base, float overlay) {
        return overlay;
    }

    private static void unpack(int pixel, float[] rgb) {
        rgb[0] = ((pixel >> 16) & 0xff) / 255f;
        rgb[1] = ((pixel >> 8) & 0xff) / 255f;
        rgb[2] = (pixel & 0xff) / 255f;
    }

    /** The colour with its luminance moved to lum, brought back within range keeping its hue. */
    static void setLum(float[] rgb, float lum, float[] result) {
        float shift = lum - lum(rgb);
        for (int c = 0; c < 3; c++) result[c] = rgb[c] + shift;
        float min = Math.min(result[0], Math.min(result[1], result[2]));
        float max = Math.max(result[0], Math.max(result[1], result[2]));
        for (int c = 0; c < 3; c++) {
            if (min < 0f) result[c] = lum + (result[c] - lum) * lum / (lum - min);
            if (max > 1f) result[c] = lum + (result[c] - lum) * (1f - lum) / (max - lum);
        }
    }
}
