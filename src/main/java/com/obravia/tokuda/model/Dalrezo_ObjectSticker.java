package com.obravia.tokuda.model;

import android.graphics.Bitmap;

import com.obravia.sell.removetemplate.DrawableSticker;
import com.obravia.sell.removetemplate.ImageSticker;

/**
 * A found object as the tool shows it: its result, its sticker over the photo and the sticker's
 * picture at display size, which is also its removal mask.
 */
public class Dalrezo_ObjectSticker {
    private final Dalrezo_ObjectResult objectResult;
    private final ImageSticker sticker;
    private final Bitmap mask;

    public Dalrezo_ObjectSticker(Dalrezo_ObjectResult objectResult, ImageSticker sticker, Bitmap mask) {
        this.objectResult = objectResult;
        this.sticker = sticker;
        this.mask = mask;
    }

    public Dalrezo_ObjectResult getObjectResult() {
        return objectResult;
    }

    public DrawableSticker getDrawableSticker() {
        return sticker;
    }

    public Bitmap getMask() {
        return mask;
    }
}
