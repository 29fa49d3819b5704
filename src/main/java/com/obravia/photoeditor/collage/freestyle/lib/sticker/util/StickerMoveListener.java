package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.Sticker;

/**
 * Optional part of a StickerListener: the canvas calls it, with the sticker under the finger as a
 * touch ends, only when its listener also implements this interface.
 */
public interface StickerMoveListener {
    void onStickerMoved(Sticker sticker);
}
