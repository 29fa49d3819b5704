/*
 * Checks that the portrait-separation waiting dialog and the ads library's LoadingDialog can each
 * be shown and dismissed on a plain Activity.
 */
package com.obravia.libappglobal.base.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.dalrezo.richads.networking.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortraitSeparateDialogTest {
    /**
     * Checks isShowing right after show and again after dismiss.
     */
    private void showsAndDismisses(Dialog dialog) {
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void waitingDialogsShowAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        showsAndDismisses(new PortraitSeparateDialog(activity));
        showsAndDismisses(new LoadingDialog(activity));
    }
}
