package com.obravia.photoeditor.collage.main.adapter;

/** Interim (issue 17) until issue 14 brings the editor's modes. Drop in favour of issue 14's. */
public enum EditMode {
    NONE, PICLAYER
}
