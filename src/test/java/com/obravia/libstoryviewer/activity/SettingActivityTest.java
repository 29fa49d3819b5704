/*
 * Covers the settings screen. Feedback typed into the dialog is stored in preferences and echoed
 * on the screen. Picking a language restarts the app at the splash in a fresh task with that
 * locale. The premium row and banner swap places with the ad-free item according to the stored
 * premium flag. A stored language code that the list lacks does not trigger a restart. Each test
 * builds its own activity, and the premium flag is read at creation, so only activities built
 * after it is set show the premium layout.
 */
package com.obravia.libstoryviewer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bramerel.editor.picshotpro.PicShotSplash;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.libappglobal.utils.LocaleHelper;
import com.obravia.libstoryviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs everything queued on the main looper; spinner callbacks and dialog dismissal are posted
     * there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackIsSavedAndShown() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_submit_feedback).performClick();
        // The dialog's submit button shares an id with the screen's button, so it is looked up in
        // the dialog, not in the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("More frames please");
        dialog.findViewById(R.id.btn_submit_feedback).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("More frames please", PrefsManager.getFeedback());
        assertEquals("More frames please", ((TextView) settings.findViewById(R.id.tv_feedback_content)).getText().toString());
    }

    @Test
    public void aLanguageChangeRestartsAtTheSplashInThatLanguage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Lets any pending initial selection callback run first, so the restart checked below
        // comes from the explicit selection.
        idle();
        Spinner languages = settings.findViewById(R.id.spinner_language);
        assertEquals(20, languages.getCount());
        // Index 6 of the twenty entries is expected to be French, as the splash's locale check
        // below shows.
        languages.setSelection(6);
        idle();

        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(PicShotSplash.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Building the splash from the restart intent shows that the stored language is applied
        // when an activity is created.
        PicShotSplash splash = Robolectric.buildActivity(PicShotSplash.class, restart).setup().get();
        assertEquals("fr", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void thePremiumRowHidesForAPremiumUser() {
        SettingActivity free = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, free.findViewById(R.id.row_premium).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.itemAdFree).getVisibility());

        PrefsManager.setPremium(true);
        // A second activity is built because visibility is decided at creation; the first activity
        // is not expected to update.
        SettingActivity premium = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, premium.findViewById(R.id.row_premium).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.layout_banner_premium).getVisibility());
        assertEquals(View.VISIBLE, premium.findViewById(R.id.itemAdFree).getVisibility());
    }

    @Test
    public void openingTheSettingsInALanguageTheListLacksKeepsThatLanguage() {
        // An Indonesian device reads its language as "in", a code the list has as "id".
        RuntimeEnvironment.getApplication().getSharedPreferences("app_language", Context.MODE_PRIVATE)
                .edit().putString("KEY_APP_LANGUAGE", "in").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();

        // No started activity means the selection did not count as a language change, and the
        // stored "in" is left untouched.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("in", LocaleHelper.getLanguage(settings));
    }
}
