package com.obravia.photoeditor.collage.freestyle.common.activity;

import com.obravia.App;

public class TopicUtil {
    /**
     * A device whose memory tier the app set to low at start-up.
     */
    public static boolean isLowEndDevice() {
        return App.isLowMemory;
    }
}
