/*
 * Callback pair invoked at the start and at the completion of an operation.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

public interface LayoutCallback {
    void onStart();

    void onComplete();
}
