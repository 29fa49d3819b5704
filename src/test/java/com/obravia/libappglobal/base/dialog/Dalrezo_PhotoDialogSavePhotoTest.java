/*
 * Checks that the save-photo dialog the editors show on leaving reports each of its two buttons to
 * the listener and then closes. OK maps to clickSave, cancel maps to clickCancelSaveDialog, and
 * each test checks that exactly one call was heard.
 */
package com.obravia.libappglobal.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.appglobal.R;
import com.obravia.libappglobal.utils.FragmentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Dalrezo_PhotoDialogSavePhotoTest {
    /**
     * Holds the calls in the order heard, so a second or wrong callback makes the list comparison
     * fail.
     */
    private final List<String> heard = new ArrayList<>();
    private Dalrezo_PhotoDialogSavePhoto dialog;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // As the editors ask on leaving.
        dialog = new Dalrezo_PhotoDialogSavePhoto(activity);
        dialog.setListener(new Dalrezo_PhotoDialogSavePhoto.SavePhotoListener() {
            @Override
            public void clickCancelSaveDialog() {
                heard.add("discard");
            }

            @Override
            public void clickSave() {
                heard.add("save");
            }
        });
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "DialogSavePhoto");
        // Runs pending main-looper tasks so the fragment is shown and its view exists before a
        // test looks up buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        dialog.getView().findViewById(id).performClick();
        // Lets the dismissal finish on the looper before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveCallsClickSave() {
        click(R.id.btn_ok);

        assertEquals(List.of("save"), heard);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void discardCallsClickCancelSaveDialog() {
        click(R.id.btn_cancel);

        assertEquals(List.of("discard"), heard);
        assertFalse(dialog.isAdded());
    }
}
