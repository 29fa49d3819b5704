package com.obravia.photoeditor.collage.freestyle.common.view;

/**
 * What the collage's photo work reports: the thumbnails of the photos are being made, and are
 * ready.
 */
public class CollageOperationView {
    public interface OperationCallback {
        void onLoadStart();

        void onLoadComplete();
    }
}
