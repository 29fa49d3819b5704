package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

/**
 * Optional part of a StickerListener, called when a touch selects a sticker only when the
 * listener also implements it.
 */
public interface StickerStateListener {
    void onStateChanged();
}
