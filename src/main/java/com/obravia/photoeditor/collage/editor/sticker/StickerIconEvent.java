package com.obravia.photoeditor.collage.editor.sticker;

import android.view.MotionEvent;

/** What a sticker's corner icon does when it is touched; a step an icon leaves out does nothing. */
public interface StickerIconEvent {
    default void onActionDown(StickerView view, MotionEvent event) {
    }

    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
