package com.obravia.photoeditor.collage.main.activity;

import org.robolectric.Robolectric;

/** The photo editor, as the tests of its tools' dialogs open them from it. */
public class EditorHost {
    public static EditImageActivity open() {
        return Robolectric.buildActivity(EditImageActivity.class).setup().get();
    }
}
