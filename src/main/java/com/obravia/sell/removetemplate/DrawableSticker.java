package com.obravia.sell.removetemplate;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A picture on a StickerView2, placed by its matrix. An object sticker also keeps its box origin
 * in source pixels, its class group, and whether it was tapped (checked) or removed (deleted).
 * A hidden sticker is drawn without its frame.
 */
public class DrawableSticker {
    private final Drawable drawable;
    private final Matrix matrix = new Matrix();
    private boolean hidden;
    private boolean deleted;
    private boolean primaryClass;
    private boolean checked;
    private int boxX;
    private int boxY;
    private float scale = 1f;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getBoxX() {
        return boxX;
    }

    public void setBoxX(int boxX) {
        this.boxX = boxX;
    }

    public int getBoxY() {
        return boxY;
    }

    public void setBoxY(int boxY) {
        this.boxY = boxY;
    }

    /**
     * Display pixels per source pixel of the picture the box belongs to.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    public boolean isPrimaryClass() {
        return primaryClass;
    }

    public void setPrimaryClass(boolean primaryClass) {
        this.primaryClass = primaryClass;
    }

    public boolean isChecked() {
        return checked;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }
}
