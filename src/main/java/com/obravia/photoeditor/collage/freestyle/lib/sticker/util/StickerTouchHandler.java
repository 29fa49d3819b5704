package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

/**
 * Optional part of a StickerListener, called on each move of the zoom handle only when the
 * listener also implements it.
 */
public interface StickerTouchHandler {
    void onZoomMove();
}
