package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

/**
 * Optional part of a StickerListener, called at the end of every touch on the canvas only when
 * the listener also implements it.
 */
public interface FrameListener {
    void onMoveFinished();
}
