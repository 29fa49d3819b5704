/*
 * Places one Sticker on a canvas by combining the matrices of a MatrixSet into the sticker's
 * drawMatrix. Callers append to the translation, rotation and scale matrices or replace the user,
 * skew and mirror ones. drawSticker rebuilds the full matrix through computeMatrix before drawing,
 * and containsPoint inverts that same matrix. Width and height come from the sticker and must be
 * refreshed with updateSize when its size changes.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.core;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.util.StickerBounds;

public class StickerItem extends StickerBounds implements Cloneable {

    /**
     * Static and shared by all stickers: each sticker's scaleFactor is this width divided by its
     * bitmap's longer side.
     */
    public static float referenceWidth = 480f;
    public static float defaultSize = 50f;

    public Sticker sticker;
    public MatrixSet matrices;

    public float[] values = new float[9];

    public StickerItem(Sticker sticker) {
        this.sticker = sticker;
        width = sticker.getWidth();
        height = sticker.getHeight();
        initMatrices();
    }

    public void concatTranslation(Matrix matrix) {
        matrices.translationMatrix.postConcat(matrix);
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void concatScale(Matrix scaleMatrix) {
        matrices.scaleMatrix.postConcat(scaleMatrix);
    }

    public void initMatrices() {
        if (sticker != null) {
            this.matrices = new MatrixSet();
        }

    }

    public Matrix getTranslationMatrix() {
        return this.matrices.translationMatrix;
    }

    public Matrix getRotationMatrix() {
        return matrices.rotationMatrix;
    }

    public void setMirrorMatrix(Matrix matrix) {
        matrices.mirrorMatrix = matrix;
    }

    public Matrix getScaleMatrix() {
        return matrices.scaleMatrix;
    }

    /**
     * Mirror, scale, user and rotation are applied around the sticker's centre, which is moved to
     * the origin and back. The translation matrix then moves the sticker, and the skew matrix is
     * applied last, in canvas space.
     */
    public Matrix computeMatrix() {
        Matrix matrix = new Matrix();
        matrix.setTranslate(width / 2.0f, height / 2.0f);
        matrix.preConcat(getRotationMatrix());
        matrix.preConcat(getUserMatrix());
        matrix.preConcat(getScaleMatrix());
        matrix.preConcat(getMirrorMatrix());
        matrix.preTranslate(-width / 2.0f, -height / 2.0f);
        matrix.postConcat(getTranslationMatrix());
        matrix.postConcat(getSkewMatrix());

        // "fordiy" stickers are scaled down to at most the sticker's scale factor
        if (sticker.type.equals("fordiy")) {
            matrix.getValues(values);
            float s = Math.max(values[0], values[4]);
            String maxScaleMessage = s
                    + "                       " + "s";
            float r = Math.min(values[0], values[4]);
            float q = Math.abs(s);
            String absScaleMessage = q
                    + "                       " + "q"
                    + "                " + sticker.scaleFactor;
            // Capping changes the stored scale matrix, so the limit persists. For example,
            // scaleFactor 0.5 and a scale entry of 0.8 give p = 0.625, the scale matrix is
            // multiplied by it, and the matrix is rebuilt at 0.5. values[0] and values[4] are the
            // x and y scale entries, which under rotation also carry the cosine.
            if (q > sticker.scaleFactor) {
                float p = 1;
                if (q > sticker.scaleFactor) {
                    p = sticker.scaleFactor / q;
                    String capMessage = p
                            + "                       " + "a";
                }
                Matrix matri = new Matrix();
                matri.postScale(p, p);
                concatScale(matri);
                matrix.reset();
                matrix.setTranslate(width / 2.0f, height / 2.0f);
                matrix.preConcat(getRotationMatrix());
                matrix.preConcat(getUserMatrix());
                matrix.preConcat(getScaleMatrix());
                matrix.preConcat(getMirrorMatrix());
                matrix.preTranslate(-width / 2.0f, -height / 2.0f);
                matrix.postConcat(getTranslationMatrix());
                matrix.postConcat(getSkewMatrix());
            }
        }

        return matrix;
    }

    /**
     * The matrix the sticker was last drawn with.
     */
    public Matrix getDrawMatrix() {
        return sticker.getDrawMatrix();
    }

    public Matrix getSkewMatrix() {
        return matrices.skewMatrix;
    }

    public Matrix getUserMatrix() {
        return this.matrices.userMatrix;
    }

    public Matrix getMirrorMatrix() {
        return matrices.mirrorMatrix;
    }

    public void updateSize() {
        width = sticker.getWidth();
        height = sticker.getHeight();
    }

    /**
     * Maps the point back into the sticker's own space through the inverse of computeMatrix, then
     * tests it against the 0..width, 0..height rectangle. A matrix that cannot be inverted, such
     * as one with zero scale, never contains a point. Calling this may also apply the fordiy scale
     * cap.
     */
    public boolean containsPoint(float x, float y) {
        Matrix matrix = new Matrix();
        if (!computeMatrix().invert(matrix)) {
            return false;
        } else {
            float[] p = {
                    x, y
            };
            matrix.mapPoints(p);
            return (new RectF(0.0F, 0.0F, width, height)).contains(p[0], p[1]);
        }
    }

    public void concatRotation(Matrix rotationMatrix) {
        matrices.rotationMatrix.postConcat(rotationMatrix);
    }

    @Override
    public StickerItem clone()
            throws CloneNotSupportedException {
        // The matrix set is deep-copied, so transforming the clone leaves this item's matrices
        // unchanged.
        StickerItem sticker = (StickerItem) super.clone();
        sticker.matrices = this.matrices.clone();
        return sticker;
    }

    public void setUserMatrix(Matrix matrix1) {
        matrices.userMatrix = matrix1;
    }

    public void setSkewMatrix(Matrix matrix1) {
        matrices.skewMatrix = matrix1;
    }


    public void drawSticker(Canvas canvas) {
        if (visible) {
            // The stored offset is folded into the translation once. setRepositionNeeded(false)
            // also zeroes it, so it is not applied again on the next draw.
            if (sticker.type.equals("fordiy") && sticker.isRepositionNeeded()) {
                Matrix offsetMatrix = new Matrix();
                offsetMatrix.postTranslate(sticker.getOffsetX(), sticker.getOffsetY());
                concatTranslation(offsetMatrix);
                sticker.setRepositionNeeded(false);
            }
            sticker.drawMatrix = computeMatrix();
            sticker.drawInCanvas(canvas);
        }
    }

    public void scaleAround(Canvas canvas, float prevW, float prevH, float nextW, float nextH) {
        if (visible) {
            // factor is the square root of the area ratio, e.g. 400x300 to 800x600 gives sqrt(4) =
            // 2. Both previous sizes must be non-zero.
            float factor = (float) Math.sqrt((nextW * nextH) / (prevW * prevH));
            Matrix originMatrix = computeMatrix();
            float[] pointX = new float[2];
            pointX[0] = width / 2.0f;
            pointX[1] = height / 2.0f;
            originMatrix.mapPoints(pointX);
            float cx = pointX[0];
            float cy = pointX[1];
            // Keeps the centre at the same fraction of the canvas: with cx = 100 and a width
            // change from 400 to 800, the centre moves to 200, so dx = 100.
            float dx = (nextW * (cx / prevW)) - cx;
            float dy = (nextH * (cy / prevH)) - cy;
            getTranslationMatrix().postTranslate(dx, dy);
            getScaleMatrix().postScale(factor, factor);
            sticker.drawMatrix = computeMatrix();
            sticker.drawInCanvas(canvas);
        }
    }
}
