package com.obravia.photoeditor.collage.freestyle.lib.sticker.util;

import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.Sticker;

/**
 * What StickerManager reports about touches on its stickers and their handles. The sticker is null
 * when a handle was hit away from any sticker.
 */
public interface StickerListener {
    void onStickerSelected(Sticker sticker);

    void onStickerDown(Sticker sticker);

    void onCanvasDown();

    void onStickerTapped(Sticker sticker);

    void onStickerLongPress(Sticker sticker);

    void onStickerDoubleTap(Sticker sticker);

    void onDeleteRequested(Sticker sticker);

    void onEditRequested(Sticker sticker);

    void onResizeRequested(Sticker sticker);
}
