/*
 * Holds a fixed list of named filter-engine rules and the pixel operations of the editor's tools:
 * filtering through the CGE native library, a separable box blur, a block mosaic and a grey copy.
 * The blur, mosaic and grey operations read the whole bitmap into an int array of ARGB values and
 * work on that array. Each returns a new ARGB_8888 bitmap. createFilterThumbnails runs every entry
 * through applyFilter, so its results line up index for index with getFilters.
 */
package com.obravia.photoeditor.collage.editor.filterscolor;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The filter list (names and the filter-engine rules they stand for) and the picture operations
 * of the filter, blur, mosaic and splash tools.
 */
public class FilterUtils {
    /** Blocks across the longer side of a mosaic. */
    public static final int MOSAIC_BLOCKS = 40;

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing through getFilters throws; its
     * positions are the positions of the thumbnails.
     */
    private static final List<FilterEntry> FILTERS = Arrays.asList(
            new FilterEntry("Original", ""),
            new FilterEntry("Bright", "@adjust brightness 0.12 @adjust contrast 1.1"),
            new FilterEntry("Vivid", "@adjust saturation 1.6 @adjust contrast 1.15"),
            new FilterEntry("Warm", "@adjust whitebalance 0.4 0"),
            new FilterEntry("Cool", "@adjust whitebalance -0.4 0"),
            new FilterEntry("Mono", "@adjust saturation 0"),
            new FilterEntry("Noir", "@adjust saturation 0 @adjust contrast 1.5 @vignette 0.4 1.1"),
            new FilterEntry("Fade", "@curve RGB(0, 40)(255, 225) @adjust saturation 0.8"),
            new FilterEntry("Vintage", "@curve R(0, 30)(255, 240) B(0, 0)(255, 200) @adjust saturation 0.7"),
            new FilterEntry("Rose", "@adjust whitebalance 0.15 -0.2 @adjust brightness 0.05"),
            new FilterEntry("Teal", "@curve R(0, 0)(255, 215) B(0, 35)(255, 255)"),
            new FilterEntry("Sunset", "@adjust hue -12 @adjust whitebalance 0.35 0.1"),
            new FilterEntry("Lomo", "@adjust contrast 1.3 @adjust saturation 1.3 @vignette 0.3 0.9"),
            new FilterEntry("Drama", "@adjust exposure -0.3 @adjust contrast 1.4 @vignette 0.2 0.9"),
            new FilterEntry("Dream", "@adjust exposure 0.3 @curve RGB(0, 20)(128, 150)(255, 255) @adjust saturation 0.9"));

    public static class FilterEntry {
        private final String name;
        private final String filter;

        public FilterEntry(String name, String filter) {
            this.name = name;
            this.filter = filter;
        }

        public String getName() {
            return name;
        }

        /** The rule handed to the filter engine. */
        public String getFilter() {
            return filter;
        }
    }

    public static List<FilterEntry> getFilters() {
        return FILTERS;
    }

    /** The picture under each filter of the list, in the list's order. */
    public static List<Bitmap> createFilterThumbnails(Bitmap bitmap) {
        // Makes one engine call per entry on the full given bitmap, so the cost grows with both
        // the bitmap's size and the list's fifteen entries.
        List<Bitmap> thumbnails = new ArrayList<>();
        for (FilterEntry entry : FILTERS) {
            thumbnails.add(applyFilter(bitmap, entry.getFilter()));
        }
        return thumbnails;
    }

    public static Bitmap applyFilter(Bitmap bitmap, String filter) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, filter, 1.0f);
    }

    /** A blurred copy: three passes of a box blur of the given radius in pixels, close to a Gaussian. */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Radii under 0.5 round to 0 and are raised to 1, so every call blurs over at least a
        // 3-pixel window.
        int r = Math.max(1, Math.round(radius));
        // Each pass blurs rows and then columns in place on the same array, and each pass feeds
        // the next.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, r, true);
            boxBlur(pixels, width, height, r, false);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Averages every channel over 2r+1 pixels along rows (or columns), clamping at the edges. */
    private static void boxBlur(int[] pixels, int width, int height, int r, boolean alongRows) {
        int lines = alongRows ? height : width;
        int length = alongRows ? width : height;
        int step = alongRows ? 1 : width;
        int[] line = new int[length];
        int window = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int start = alongRows ? l * width : l;
            // The line is copied out first because results are written back into pixels while the
            // window still needs the unblurred values.
            for (int i = 0; i < length; i++) line[i] = pixels[start + i * step];
            long[] sum = new long[4];
            // Seeds the window for position 0; indices below 0 clamp to the first pixel, so with r
            // = 2 the edge pixel counts three times.
            for (int k = -r; k <= r; k++) add(sum, line[Math.max(0, Math.min(length - 1, k))], 1);
            for (int i = 0; i < length; i++) {
                // Dividing by the full window is right because clamped edge pixels fill the
                // missing places; alpha goes back into the top byte.
                pixels[start + i * step] = (int) (sum[0] / window) << 24 | (int) (sum[1] / window) << 16
                        | (int) (sum[2] / window) << 8 | (int) (sum[3] / window);
                // Slides the window one step by adding the clamped pixel entering at i+r+1 and
                // removing the one leaving at i-r, so each line costs the same whatever r is.
                add(sum, line[Math.min(length - 1, i + r + 1)], 1);
                add(sum, line[Math.max(0, i - r)], -1);
            }
        }
    }

    private static void add(long[] sum, int pixel, int sign) {
        // Alpha is taken with an unsigned shift so that an opaque pixel gives 255 rather than a
        // negative number.
        sum[0] += sign * (pixel >>> 24);
        sum[1] += sign * ((pixel >> 16) & 0xff);
        sum[2] += sign * ((pixel >> 8) & 0xff);
        sum[3] += sign * (pixel & 0xff);
    }

    /** A mosaic: the picture in square blocks, each of the colour at its centre. */
    public static Bitmap createMosaicBitmap(Bitmap bitmap) {
        // A 2000×1000 picture gets blocks of 2000/40 = 50 pixels; a picture under 40 pixels on its
        // longer side gives 0, which is raised to 1 below.
        return createMosaicBitmap(bitmap, Math.max(bitmap.getWidth(), bitmap.getHeight()) / MOSAIC_BLOCKS);
    }

    /** A mosaic of square blocks of the given side in pixels. */
    public static Bitmap createMosaicBitmap(Bitmap bitmap, int block) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        block = Math.max(1, block);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] result = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            // With block 50, row 120 samples row 100 + 25 = 125; in a partial last block the
            // sample clamps to the final row.
            int sampleY = Math.min(height - 1, y / block * block + block / 2);
            for (int x = 0; x < width; x++) {
                int sampleX = Math.min(width - 1, x / block * block + block / 2);
                result[y * width + x] = pixels[sampleY * width + sampleX];
            }
        }
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
    }

    /** A grey copy, each pixel at its luminance, alpha kept. */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The weights add up to 1, so white stays 255 and black stays 0.
            int grey = Math.round(0.299f * ((p >> 16) & 0xff) + 0.587f * ((p >> 8) & 0xff) + 0.114f * (p & 0xff));
            pixels[i] = (p & 0xff000000) | grey << 16 | grey << 8 | grey;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
