package com.obravia.photoeditor.collage.editor.fotoprocess.draw;

/** Hears the colour picked for the colour brush ("#RRGGBB"). */
public interface DrawViewListener {
    void onColorChanged(String colorCode);
}
