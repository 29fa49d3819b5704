// Stand-in for GPUImage for Android (jp.co.cyberagent.android.gpuimage), an OpenGL renderer that
// can't run here. The plain filter passes the picture through; the others compute their effect on
// the CPU, pixel by pixel.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {
    /** Luminance weights of red, green and blue. */
    static final float LUM_R = 0.2125f, LUM_G = 0.7154f, LUM_B = 0.0721f;

    /** A filtered copy of the input, of the same size. */
    public Bitmap apply(Bitmap input) {
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        filterPixels(pixels, width, height);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    void filterPixels(int[] pixels, int width, int height) {
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = ((p >> 16) & 0xff) / 255f;
            rgb[1] = ((p >> 8) & 0xff) / 255f;
            rgb[2] = (p & 0xff) / 255f;
            filterColour(rgb);
            pixels[i] = argb(p >>> 24, rgb);
        }
    }

    /** Changes one colour, with channels from 0 to 1, in place. */
    void filterColour(float[] rgb) {
    }

    public void destroy() {
    }

    static float lum(float[] rgb) {
        return LUM_R * rgb[0] + LUM_G * rgb[1] + LUM_B * rgb[2];
    }

    static int argb(int alpha, float[] rgb) {
        return alpha << 24 | channel(rgb[0]) << 16 | channel(rgb[1]) << 8 | channel(rgb[2]);
    }

    static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }
}
