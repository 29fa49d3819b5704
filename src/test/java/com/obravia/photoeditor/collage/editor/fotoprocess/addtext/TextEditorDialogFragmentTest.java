/*
 * Tests the text editor dialog: the listener records the TextInfo passed to onDone and counts
 * onDismiss calls, and the tests drive the colour, font and alignment controls through the
 * dialog's views.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.addtext;

import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.host;
import static com.obravia.photoeditor.collage.editor.fotoprocess.ToolDialogs.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obravia.baseapp.model.TextInfo;
import com.obravia.photoeditor.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextEditorDialogFragmentTest {
    /**
     * Stays null unless onDone runs, which is how the refusal test proves nothing was handed back.
     */
    TextInfo done;
    int dismissed;

    /**
     * idle runs the pending show, so getView() is non-null once this returns.
     */
    TextEditorDialogFragment open() {
        TextEditorDialogFragment fragment = TextEditorDialogFragment.show(host());
        fragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditorListener() {
            @Override
            public void onDone(TextInfo textInfo) {
                done = textInfo;
            }

            @Override
            public void onDismiss() {
                dismissed++;
            }
        });
        idle();
        return fragment;
    }

    @Test
    public void doneHandsBackTheTypedTextWithItsColourFontAndAlignment() {
        View view = open().getView();
        ((EditText) view.findViewById(R.id.add_text_edit_text)).setText("Hello");
        ((ViewGroup) view.findViewById(R.id.ll_text_colors)).getChildAt(2).performClick();
        ((ViewGroup) view.findViewById(R.id.ll_text_fonts)).getChildAt(1).performClick();
        // The clicks before this pick the third colour swatch and the second font; the asserts
        // below map them to Color.RED and FONTS[1].
        view.findViewById(R.id.img_align_right).performClick();
        view.findViewById(R.id.add_text_done_tv).performClick();
        idle();

        assertEquals("Hello", done.getText());
        assertEquals(Color.RED, done.getTextColor());
        assertEquals(TextEditorDialogFragment.FONTS[1], done.getFontName());
        assertEquals(Gravity.RIGHT, done.getTextAlign());
        // Done must trigger exactly one onDismiss.
        assertEquals(1, dismissed);
    }

    @Test
    public void anEmptyTextIsRefused() {
        // Text that is only spaces counts as empty: Done must hand nothing back and must leave the
        // dialog open.
        TextEditorDialogFragment fragment = open();
        ((EditText) fragment.getView().findViewById(R.id.add_text_edit_text)).setText("   ");
        fragment.getView().findViewById(R.id.add_text_done_tv).performClick();
        idle();

        assertNull(done);
        assertTrue(fragment.isAdded());
    }

    @Test
    public void closingWithoutDoneLeavesTheEditedTextAsItWas() {
        // A new TextInfo starts white and centred, as the final asserts show. The test expects
        // edits made without Done never to reach it.
        TextInfo shown = new TextInfo();
        shown.setText("Hi");
        TextEditorDialogFragment fragment = TextEditorDialogFragment.show(host(), shown);
        idle();
        ((ViewGroup) fragment.getView().findViewById(R.id.ll_text_colors)).getChildAt(2).performClick();
        fragment.getView().findViewById(R.id.img_align_right).performClick();
        fragment.dismiss();
        idle();

        assertEquals(Color.WHITE, shown.getTextColor());
        assertEquals(Gravity.CENTER, shown.getTextAlign());
    }
}
