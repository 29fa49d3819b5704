package com.obravia.photoeditor.collage.view;

/** What the photo editor's renderer reports a change of. */
public enum ViewType {
    BRUSH_DRAWING
}
