package com.obravia.photoeditor.collage.editor.sticker.event;

import android.view.MotionEvent;

import com.obravia.photoeditor.collage.editor.sticker.StickerIconEvent;
import com.obravia.photoeditor.collage.editor.sticker.StickerView;

/** The icon that mirrors the sticker left to right. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
