/*
 * The first test opens ExtraOptionsDialog and checks that its try button starts an activity
 * through ColorizerLauncher with REQUEST_TUTORIAL as the request. It then runs DialogColorize on a
 * grey ramp and checks that saving reports the effect as applied and returns a pixel that is no
 * longer grey. The second test recreates the activity while the dialog is shown and checks that no
 * dialog remains under its tag.
 */
package com.obravia.colorizer.activity;

import static com.obravia.photoeditor.collage.CutOutPhotos.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.obravia.colorizer.ColorizerLauncher;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.main.activity.EditorHost;
import com.obravia.photoeditor.collage.main.activity.ExtraOptionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogColorizeTest {
    Bitmap saved;
    boolean applied;

    @Test
    public void theExplanationComesFirstThenTheColorizedPhotoDiffersFromTheGreyOne() {
        AppCompatActivity activity = EditorHost.open();
        // The first time, the editor shows the explanation; its button asks for the colorizer.
        ExtraOptionsDialog tutorial = new ExtraOptionsDialog(activity);
        // The listener builds a ColorizerLauncher for the given request and launches it; the
        // started intent is checked below.
        tutorial.setListener(request -> new ColorizerLauncher(activity, AppCompatActivity.class, request).launch());
        tutorial.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The latest dialog must be the tutorial itself, so the button is found on it.
        assertSame(tutorial, shown);
        shown.findViewById(R.id.tv_try_colorize).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The request from the tutorial must reach the started intent as EXTRA_REQUEST.
        assertEquals(ExtraOptionsDialog.REQUEST_TUTORIAL, started.getStringExtra(ColorizerLauncher.EXTRA_REQUEST));

        int[] pixels = new int[100 * 100];
        // Each pixel is grey at twice its column number, from 0 to 198. Column 50 gives rgb(100,
        // 100, 100), with every channel equal.
        for (int i = 0; i < pixels.length; i++) pixels[i] = Color.rgb(i % 100 * 2, i % 100 * 2, i % 100 * 2);
        Bitmap grey = Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888);
        DialogColorize dialog = new DialogColorize(activity, grey, activity);
        dialog.setListener((bitmap, effectApply) -> {
            saved = bitmap;
            applied = effectApply;
        });
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "dialogColorize");
        // Idling commits the show, so getView is not null.
        idle();
        // Run is pressed before save, so the saved bitmap should be the colorized one.
        dialog.getView().findViewById(R.id.tv_run_colorize).performClick();
        dialog.getView().findViewById(R.id.tv_save_colorize).performClick();
        idle();

        assertTrue(applied);
        int p = saved.getPixel(50, 0);
        // The source pixel at (50, 0) has equal red and blue, so a difference proves colour was
        // added and the pixel changed.
        assertNotEquals(Color.red(p), Color.blue(p));
        assertNotEquals(grey.getPixel(50, 0), p);
    }

    @Test
    public void turningTheDeviceWhileTheDialogIsOpenClosesItWithoutACrash() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Bitmap grey = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        FragmentUtils.showDialog(controller.get().getSupportFragmentManager(), new DialogColorize(controller.get(), grey, controller.get()), "dialogColorize");
        idle();

        // recreate destroys the activity and builds a new one, as a rotation does;
        // controller.get() now returns the new activity.
        controller.recreate();
        idle();

        // The new activity must hold no fragment under the dialog's tag.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialogColorize"));
    }
}
