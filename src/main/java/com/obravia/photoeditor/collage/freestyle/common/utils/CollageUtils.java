package com.obravia.photoeditor.collage.freestyle.common.utils;

import com.obravia.App;
import com.obravia.photoeditor.collage.freestyle.common.widget.frame.FrameData;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BgResourceManager;

/**
 * What the collage screen's parts need ready before it opens.
 */
public class CollageUtils {
    public static void setup() {
    }

    /**
     * Builds the catalogues of the backgrounds and of the frames.
     */
    public static void prepare() {
        BgResourceManager.getInstance(App.appContext);
        FrameData.getInstance();
    }
}
