package com.obravia.photoeditor.collage.editor.sticker;

import android.view.MotionEvent;

/** What a sticker's corner icon does when it is touched. */
public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
