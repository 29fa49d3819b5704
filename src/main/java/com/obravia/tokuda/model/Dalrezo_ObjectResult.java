package com.obravia.tokuda.model;

import android.graphics.Bitmap;

/**
 * A found object with the picture cut out under its mask, and whether it is selected (checked)
 * or already removed (deleted).
 */
public class Dalrezo_ObjectResult {
    private final Result result;
    private final Bitmap bitmapMask;
    private boolean check;
    private boolean deleted;

    public Dalrezo_ObjectResult(Result result, Bitmap bitmapMask, boolean check, boolean deleted) {
        this.result = result;
        this.bitmapMask = bitmapMask;
        this.check = check;
        this.deleted = deleted;
    }

    public Result getResult() {
        return result;
    }

    public Bitmap getBitmapMask() {
        return bitmapMask;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
