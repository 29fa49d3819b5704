/*
 * Declares a callback with two no-argument hooks, one to prepare and one to release.
 */
package com.obravia.photoeditor.collage.freestyle.common.view;

public interface ShadowLayoutCallback {
    void onPrepare();
    void onRelease();
}
