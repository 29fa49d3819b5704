package com.obravia.photoeditor.collage.editor.filterscolor;

/**
 * Hears which filter rule a row of the filter list asks for.
 */
public interface FilterColorListener {
    void applyFilter(String filter);
}
