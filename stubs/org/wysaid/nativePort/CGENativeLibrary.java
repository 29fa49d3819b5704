// Stand-in for the CGE filter engine of android-gpuimage-plus (org.wysaid.nativePort), a native
// OpenGL library that is not served on Maven Central and can't run here. It reads the same filter
// rules, a row of "@" commands, and applies them on the CPU:
//   @adjust brightness B | contrast C | saturation S | exposure E | hue DEGREES | whitebalance T TINT
//   @curve RGB(x, y)(x, y)... R(...) G(...) B(...)   (points from 0 to 255, joined by straight lines)
//   @vignette LOW HIGH                                 (darkens from LOW to HIGH of the half-diagonal)
// A command it does not know is skipped, as the engine skips a rule it can't parse.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CGENativeLibrary {
    private static final Pattern CURVE = Pattern.compile("(RGB|R|G|B)\\s*((?:\\(\\s*[\\d.]+\\s*,\\s*[\\d.]+\\s*\\)\\s*)+)");
    private static final Pattern POINT = Pattern.compile("\\(\\s*([\\d.]+)\\s*,\\s*([\\d.]+)\\s*\\)");

    /** Loads the pictures that texture rules name (none of the rules read here names one). */
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }

    /**
     * A copy of the bitmap with the rules applied, mixed with the original by intensity (0 is the
     * original, 1 the full effect).
     */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String config, float intensity) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] result = pixels.clone();
        if (config != null) {
            for (String command : config.split("@")) {
                apply(command.trim(), result, width, height);
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            result[i] = mix(pixels[i], result[i], Math.max(0f, Math.min(1f, intensity)));
        }
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
    }

    private static void apply(String command, int[] pixels, int width, int height) {
        if (command.isEmpty()) return;
        String[] words = command.split("\\s+");
        String kind = words[0].toLowerCase(Locale.ROOT);
        try {
            if (kind.equals("adjust") && words.length > 2) {
                adjust(words[1].toLowerCase(Locale.ROOT), Float.parseFloat(words[2]),
                        words.length > 3 ? Float.parseFloat(words[3]) : 0f, pixels);
            } else if (kind.equals("curve")) {
                curve(command.substring(5), pixels);
            } else if (kind.equals("vignette") && words.length > 2) {
                vignette(Float.parseFloat(words[1]), Float.parseFloat(words[2]), pixels, width, height);
            }
        } catch (NumberFormatException ignored) {
            // A rule with a value that is no number is skipped.
        }
    }

    private static void adjust(String what, float value, float second, int[] pixels) {
        double angle = Math.toRadians(value);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            unpack(pixels[i], rgb);
            float r = rgb[0], g = rgb[1], b = rgb[2];
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            switch (what) {
                case "brightness":
                    r += value; g += value; b += value;
                    break;
                case "contrast":
                    r = (r - 0.5f) * value + 0.5f; g = (g - 0.5f) * value + 0.5f; b = (b - 0.5f) * value + 0.5f;
                    break;
                case "saturation":
                    r = grey + (r - grey) * value; g = grey + (g - grey) * value; b = grey + (b - grey) * value;
                    break;
                case "exposure":
                    float gain = (float) Math.pow(2, value);
                    r *= gain; g *= gain; b *= gain;
                    break;
                case "hue":
                    // Rotation about the grey axis.
                    r = rgb[0] * (0.213f + 0.787f * cos - 0.213f * sin) + rgb[1] * (0.715f - 0.715f * cos - 0.715f * sin) + rgb[2] * (0.072f - 0.072f * cos + 0.928f * sin);
                    g = rgb[0] * (0.213f - 0.213f * cos + 0.143f * sin) + rgb[1] * (0.715f + 0.285f * cos + 0.140f * sin) + rgb[2] * (0.072f - 0.072f * cos - 0.283f * sin);
                    b = rgb[0] * (0.213f - 0.213f * cos - 0.787f * sin) + rgb[1] * (0.715f - 0.715f * cos + 0.715f * sin) + rgb[2] * (0.072f + 0.928f * cos + 0.072f * sin);
                    break;
                case "whitebalance":
                    // Warmth moves red against blue; tint moves green.
                    r += 0.2f * value; b -= 0.2f * value; g += 0.2f * second;
                    break;
                default:
                    return;
            }
            rgb[0] = r; rgb[1] = g; rgb[2] = b;
            pixels[i] = pack(pixels[i] >>> 24, rgb);
        }
    }

    private static void curve(String spec, int[] pixels) {
        int[][] tables = new int[3][];
        Matcher matcher = CURVE.matcher(spec);
        while (matcher.find()) {
            int[] table = curveTable(matcher.group(2));
            String channels = matcher.group(1);
            if (channels.equals("RGB") || channels.equals("R")) tables[0] = compose(tables[0], table);
            if (channels.equals("RGB") || channels.equals("G")) tables[1] = compose(tables[1], table);
            if (channels.equals("RGB") || channels.equals("B")) tables[2] = compose(tables[2], table);
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            if (tables[0] != null) r = tables[0][r];
            if (tables[1] != null) g = tables[1][g];
            if (tables[2] != null) b = tables[2][b];
            pixels[i] = (p & 0xff000000) | r << 16 | g << 8 | b;
        }
    }

    private static int[] curveTable(String points) {
        Matcher matcher = POINT.matcher(points);
        float[] xs = new float[32], ys = new float[32];
        int n = 0;
        while (matcher.find() && n < xs.length) {
            xs[n] = Float.parseFloat(matcher.group(1));
            ys[n] = Float.parseFloat(matcher.group(2));
            n++;
        }
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            float out = n == 0 ? v : v <= xs[0] ? ys[0] : ys[n - 1];
            for (int k = 1; k < n; k++) {
                if (v >= xs[k - 1] && v <= xs[k]) {
                    float span = xs[k] - xs[k - 1];
                    out = span <= 0 ? ys[k] : ys[k - 1] + (ys[k] - ys[k - 1]) * (v - xs[k - 1]) / span;
                    break;
                }
            }
            table[v] = Math.max(0, Math.min(255, Math.round(out)));
        }
        return table;
    }

    private static int[] compose(int[] first, int[] then) {
        if (first == null) return then;
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) table[v] = then[first[v]];
        return table;
    }

    private static void vignette(float low, float high, int[] pixels, int width, int height) {
        float cx = width / 2f, cy = height / 2f;
        float reach = (float) Math.hypot(cx, cy);
        float[] rgb = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float d = (float) Math.hypot(x + 0.5f - cx, y + 0.5f - cy) / reach;
                float t = high <= low ? (d >= high ? 1f : 0f) : Math.max(0f, Math.min(1f, (d - low) / (high - low)));
                int i = y * width + x;
                unpack(pixels[i], rgb);
                for (int c = 0; c < 3; c++) rgb[c] *= 1f - t * t * (3f - 2f * t);
                pixels[i] = pack(pixels[i] >>> 24, rgb);
            }
        }
    }

    private static int mix(int from, int to, float amount) {
        int result = from & 0xff000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = (from >> shift) & 0xff, b = (to >> shift) & 0xff;
            result |= Math.round(a + (b - a) * amount) << shift;
        }
        return result;
    }

    private static void unpack(int pixel, float[] rgb) {
        rgb[0] = ((pixel >> 16) & 0xff) / 255f;
        rgb[1] = ((pixel >> 8) & 0xff) / 255f;
        rgb[2] = (pixel & 0xff) / 255f;
    }

    private static int pack(int alpha, float[] rgb) {
        int result = alpha << 24;
        for (int c = 0; c < 3; c++) {
            result |= Math.round(Math.max(0f, Math.min(1f, rgb[c])) * 255f) << (16 - 8 * c);
        }
        return result;
    }
}
