// Stand-in for Huawei ML Kit image segmentation, served only from Huawei's repository and needing
// HMS Core on the device. It computes its masks from the pixels: what differs from the colour of
// the picture's border is the figure (the person); hair is the top quarter of the figure; sky is
// the background where blue leads. A picture with nothing labelled fails, as a picture with no
// person does.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLImageSegmentationAnalyzer {
    /** Largest channel difference from the border colour that still counts as background. */
    private static final int BACKGROUND_TOLERANCE = 40;

    private final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public Task<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        return Task.post(() -> analyse(frame.readBitmap()));
    }

    public void stop() {
    }

    private MLImageSegmentation analyse(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int border = borderColour(pixels, width, height);

        boolean[] figure = new boolean[pixels.length];
        int top = height;
        int bottom = -1;
        for (int i = 0; i < pixels.length; i++) {
            figure[i] = distance(pixels[i], border) > BACKGROUND_TOLERANCE;
            if (figure[i]) {
                top = Math.min(top, i / width);
                bottom = Math.max(bottom, i / width);
            }
        }
        int hairEnd = top + (bottom - top + 1) / 4;

        byte[] masks = new byte[pixels.length];
        int[] foreground = new int[pixels.length];
        boolean any = false;
        for (int i = 0; i < pixels.length; i++) {
            byte label = 0;
            switch (setting.getAnalyzerType()) {
                case MLImageSegmentationSetting.HAIR_SEG:
                    if (figure[i] && i / width < hairEnd) label = 1;
                    break;
                case MLImageSegmentationSetting.IMAGE_SEG:
                    if (figure[i]) label = 1;
                    else if (isSky(pixels[i])) label = 2;
                    break;
                default:
                    if (figure[i]) label = 1;
            }
            masks[i] = label;
            if (label != 0) {
                foreground[i] = pixels[i];
                any = true;
            }
        }
        if (!any) {
            throw new IllegalStateException("Nothing to segment in the picture");
        }
        return new MLImageSegmentation(masks, Bitmap.createBitmap(foreground, width, height, Bitmap.Config.ARGB_8888));
    }

    private static int borderColour(int[] pixels, int width, int height) {
        long r = 0, g = 0, b = 0, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y != 0 && y != height - 1 && x != 0 && x != width - 1) continue;
                int p = pixels[y * width + x];
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
                count++;
            }
        }
        return Color.rgb((int) (r / count), (int) (g / count), (int) (b / count));
    }

    private static int distance(int a, int b) {
        return Math.max(Math.abs(Color.red(a) - Color.red(b)),
                Math.max(Math.abs(Color.green(a) - Color.green(b)), Math.abs(Color.blue(a) - Color.blue(b))));
    }

    private static boolean isSky(int pixel) {
        return Color.blue(pixel) > Color.red(pixel) + 16 && Color.blue(pixel) > Color.green(pixel) + 16;
    }
}
