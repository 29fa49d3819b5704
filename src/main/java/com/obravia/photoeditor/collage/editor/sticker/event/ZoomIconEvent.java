package com.obravia.photoeditor.collage.editor.sticker.event;

import android.view.MotionEvent;

import com.obravia.photoeditor.collage.editor.sticker.StickerIconEvent;
import com.obravia.photoeditor.collage.editor.sticker.StickerView;

/** The icon that scales and turns the sticker as the finger moves. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }
}
