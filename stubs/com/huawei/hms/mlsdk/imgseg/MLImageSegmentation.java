// Stand-in for Huawei ML Kit image segmentation, served only from Huawei's repository.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    private final byte[] masks;
    private final Bitmap foreground;

    public MLImageSegmentation(byte[] masks, Bitmap foreground) {
        this.masks = masks;
        this.foreground = foreground;
    }

    /** One label per pixel, in row order. */
    public byte[] getMasks() {
        return masks;
    }

    /** The labelled pixels of the picture on transparency. */
    public Bitmap getForeground() {
        return foreground;
    }
}
