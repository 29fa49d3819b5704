package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

/**
 * Optional part of a StickerListener, called on a tap on the copy handle only when the listener
 * also implements it.
 */
public interface StickerSelectListener {
    void onCopySelected();
}
