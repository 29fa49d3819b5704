package com.obravia.photoeditor.collage.editor.fotoprocess.adjust;

/** Hears which adjustment of the adjust panel was picked. */
public interface AdjustListener {
    void onAdjustSelected(AdjustAdapter.AdjustItem item);
}
