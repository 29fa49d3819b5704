/*
 * Holds drawing settings for one collage cell: index, visibility, lock state, scale, padding,
 * margin, label, and separate paths for the border and the fill.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core;

import android.graphics.Matrix;
import android.graphics.Path;

public class PathStyle {

    public int index;

    /**
     * Boxed Boolean: setVisible(null) stores null, and unboxing that value throws a
     * NullPointerException. The locked field below works the same way.
     */
    public Boolean visible = false;

    public Boolean locked = false;

    public int scale = 1;

    public int padding = 0;

    public int margin = 0;

    public Path borderPath = new Path();

    public Path fillPath = new Path();

    public String label = "";

    public void setIndex(int n) {
        this.index = n;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Stores a scaled copy, so later edits to the passed path do not reach this style, and a null
     * path keeps the current one. Scaling is about the origin, so a scale of 2 also doubles each
     * point's distance from (0,0).
     */
    public void setBorderPath(Path borderPath, float scale) {
        if (borderPath != null) {
            Path path = new Path(borderPath);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            path.transform(matrix);
            this.borderPath = path;
        }
    }

    /**
     * Uses the same copy-and-scale rule as setBorderPath, and a null path likewise keeps the
     * current fill.
     */
    public void setFillPath(Path fillPath, float scale) {
        if (fillPath != null) {
            Path path = new Path(fillPath);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            path.transform(matrix);
            this.fillPath = path;
        }
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScale(int n) {
        this.scale = n;
    }

    public int getIndex() {
        return this.index;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    public int getPadding() {
        return this.padding;
    }

    public int getMargin() {
        return this.margin;
    }

    public Path getBorderPath() {
        return this.borderPath;
    }

    public Path getFillPath() {
        return this.fillPath;
    }

    public String getLabel() {
        return this.label;
    }

    public int getScale() {
        return this.scale;
    }
}
