/*
 * Tests the premium check dialog and the premium-success dialog. The check dialog shows the
 * premium text with OK labelled premium and the normal cancel button hidden. The button labelled
 * cancel is btnGetRewards, and each button reports to the listener and closes the dialog. The
 * success dialog's continue button closes it, then calls the given listener, or finishes the
 * activity when that listener is null.
 */
package com.obravia.libappglobal.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.appglobal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumDialogsTest {
    private AppCompatActivity activity;
    /**
     * Records listener calls in order, so each test can check that exactly one was made.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private MakeDialogCheckPremium showCheckPremium() {
        MakeDialogCheckPremium dialog = new MakeDialogCheckPremium();
        // The listener is set straight on the field, before show.
        dialog.listener = new MakeDialogCheckPremium.PremiumListener() {
            @Override
            public void onPremium() {
                heard.add("premium");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "premium");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void premiumCheckOffersPremiumAndReportsIt() {
        MakeDialogCheckPremium dialog = showCheckPremium();
        TextView premium = dialog.getView().findViewById(R.id.btn_ok);
        assertEquals(activity.getString(R.string.dialog_check_premium), ((TextView) dialog.getView().findViewById(R.id.dialog_confirm_content)).getText().toString());
        assertEquals(activity.getString(R.string.premium), premium.getText().toString());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.btn_cancel).getVisibility());

        premium.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("premium"), heard);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void premiumCheckCancelReportsIt() {
        MakeDialogCheckPremium dialog = showCheckPremium();
        // In this dialog the cancel role falls on the btnGetRewards view, relabelled cancel,
        // because btn_cancel is hidden.
        TextView cancel = dialog.getView().findViewById(R.id.btnGetRewards);
        assertEquals(activity.getString(R.string.cancel), cancel.getText().toString());

        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancel"), heard);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void premiumSuccessContinueClosesAndTellsTheListener() {
        RegisterPremiumSuccessDialog dialog = new RegisterPremiumSuccessDialog(activity, () -> heard.add("continue"));
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_continue).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(List.of("continue"), heard);
        // With a listener, continue leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void premiumSuccessWithNoListenerClosesTheScreenToo() {
        RegisterPremiumSuccessDialog dialog = new RegisterPremiumSuccessDialog(activity, null);
        dialog.show();

        dialog.findViewById(R.id.btn_continue).performClick();

        assertFalse(dialog.isShowing());
        // A null listener makes continue finish the host activity as well as close the dialog.
        assertTrue(activity.isFinishing());
    }
}
