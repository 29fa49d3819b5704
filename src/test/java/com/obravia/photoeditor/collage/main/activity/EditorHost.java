package com.obravia.photoeditor.collage.main.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Function;

/** The photo editor, as the tests of its tools' dialogs open them from it. */
public class EditorHost {
    public static EditImageActivity open() {
        return Robolectric.buildActivity(EditImageActivity.class).setup().get();
    }

    /**
     * Opens the dialog on an editor, then brings the editor back from its saved state, as when the
     * system ended the app in the background; returns the editor brought back.
     */
    public static EditImageActivity restoreWith(Function<EditImageActivity, DialogFragment> dialog, String tag) {
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class).setup();
        dialog.apply(controller.get()).show(controller.get().getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        EditImageActivity restored = Robolectric.buildActivity(EditImageActivity.class).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        return restored;
    }
}
