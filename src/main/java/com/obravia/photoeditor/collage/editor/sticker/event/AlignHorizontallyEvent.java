package com.obravia.photoeditor.collage.editor.sticker.event;

import android.view.MotionEvent;

import com.obravia.photoeditor.collage.editor.sticker.StickerIconEvent;
import com.obravia.photoeditor.collage.editor.sticker.StickerView;

/** The icon that centres the sticker across the view. */
public class AlignHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.alignCurrentSticker();
    }
}
