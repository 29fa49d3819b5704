package com.obravia.photoeditor.collage.editor.fotoprocess.draw;

import com.obravia.photoeditor.collage.view.MagicBrush;

/** Hears the texture brush picked. */
public interface DrawToolListener {
    void onMagicChanged(MagicBrush magic);
}
