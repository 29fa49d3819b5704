package com.obravia.photoeditor.collage.freestyle.common.utils;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.common.widget.frame.FrameData;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BgResourceManager;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;

/**
 * What the collage screen's parts need ready before it opens.
 */
public class CollageUtils {
    /**
     * The collage's scaler, which every template part reads: a square as wide as the screen until
     * a collage sets its own size.
     */
    public static void setup() {
        ScreenAdapter.createInstance(App.appContext);
    }

    /**
     * Builds the catalogues of the backgrounds and of the frames.
     */
    public static void prepare() {
        BgResourceManager.getInstance(App.appContext);
        FrameData.getInstance();
    }
}
