/*
 * Groups the six matrices that together make up a sticker's transform, kept apart so each kind of
 * change can be updated on its own.
 */
package com.obravia.photoeditor.collage.freestyle.lib.sticker.core;

import android.graphics.Matrix;

public class MatrixSet implements Cloneable {
    public Matrix translationMatrix = new Matrix();
    public Matrix rotationMatrix = new Matrix();
    public Matrix scaleMatrix = new Matrix();
    public Matrix skewMatrix = new Matrix();
    public Matrix userMatrix = new Matrix();
    public Matrix mirrorMatrix = new Matrix();

    /**
     * Each matrix is copied, so changes made on the clone never reach the original's matrices.
     */
    @Override
    public MatrixSet clone()
            throws CloneNotSupportedException {
        MatrixSet matrixset = (MatrixSet) super.clone();
        matrixset.mirrorMatrix = new Matrix(mirrorMatrix);
        matrixset.scaleMatrix = new Matrix(scaleMatrix);
        matrixset.skewMatrix = new Matrix(skewMatrix);
        matrixset.translationMatrix = new Matrix(translationMatrix);
        matrixset.userMatrix = new Matrix(userMatrix);
        matrixset.rotationMatrix = new Matrix(rotationMatrix);
        return matrixset;
    }

    public MatrixSet() {
    }
}
