package com.obravia.photoeditor.collage;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

/**
 * The photos the cut-out tools' tests open their tools on: 100 by 100, a plain figure in columns
 * 30 to 69, rows 20 to 89, on a plain background, cut by the segmentation stand-in as the editor
 * cuts it.
 */
public class CutOutPhotos {
    public static final int BACKGROUND = Color.rgb(120, 120, 120);
    public static final int SKY = Color.rgb(80, 140, 230);
    public static final int PERSON = Color.rgb(230, 120, 40);

    public static boolean inFigure(int x, int y) {
        return x >= 30 && x < 70 && y >= 20 && y < 90;
    }

    public static Bitmap photo(int background) {
        int[] pixels = new int[100 * 100];
        for (int i = 0; i < pixels.length; i++) pixels[i] = inFigure(i % 100, i / 100) ? PERSON : background;
        return Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888);
    }

    /** The stand-in's segmentation of the photo by the analyzer of the given type; null on failure. */
    public static MLImageSegmentation segment(Bitmap photo, int analyzerType) {
        MLImageSegmentation[] result = new MLImageSegmentation[1];
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(analyzerType).create();
        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(photo).create())
                .addOnSuccessListener(segmentation -> result[0] = segmentation);
        idle();
        return result[0];
    }

    /** The person cut out of the photo, as the editor keeps it. */
    public static Bitmap cutOut(Bitmap photo) {
        return segment(photo, MLImageSegmentationSetting.BODY_SEG).getForeground();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
