/*
 * Tests the hair recolouring dialog on a drawn figure: the photo first goes through hair
 * segmentation, and the dialog is then built on the photo and the resulting masks and shown in the
 * editor's activity. Tests read pixels of the hair overlay to see which parts are tinted and in
 * what hue. They cover the swatch list, the colour picker, the strength slider, the mask editor
 * that widens the hair area, saving, an activity rebuild, and a restore without the photo.
 */
package com.obravia.photoeditor.collage.hair.libchangehaircolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.obravia.libappglobal.utils.FragmentUtils;
import com.obravia.libmaskpeople.MaskPeopleDialog;
import com.obravia.libmaskpeople.MaskView;

import com.obravia.photoeditor.collage.main.activity.EditImageActivity;
import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogChangeHairTest {
    static final int HAIR = Color.rgb(60, 40, 30);
    static final int SKIN = Color.rgb(220, 180, 150);

    AppCompatActivity activity;
    /**
     * 320 by 240, as wide as the test screen so the tool shows it at its size: a figure in columns
     * 120 to 199, rows 40 to 199, on grey; its top quarter is hair.
     */
    Bitmap photo;
    DialogChangeHair dialog;
    Bitmap saved;

    /** As the editor opens the tool: hair segmentation of the photo, then the dialog on its masks. */
    @Before
    public void openOnASegmentedPhoto() {
        activity = EditorHost.open();
        photo = figure(320, 240);
        open(photo);
    }

    static Bitmap figure(int width, int height) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // A pixel's column and row come from its index in the row-major array; at width 320,
            // index 700 is x 60, y 2.
            int x = i % width, y = i / width;
            boolean figure = x >= 120 && x < 200 && y >= 40 && y < 200;
            // Rows 40 to 79 of the figure are hair, rows 80 to 199 are skin, and everything else
            // is grey.
            pixels[i] = !figure ? Color.GRAY : y < 80 ? HAIR : SKIN;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    void open(Bitmap photo) {
        MLImageSegmentation[] segmentation = new MLImageSegmentation[1];
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(MLImageSegmentationSetting.HAIR_SEG).create();
        // The result arrives through a success listener; idling the main looper lets it run before
        // segmentation[0] is read.
        MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(photo).create())
                .addOnSuccessListener(result -> segmentation[0] = result);
        idle();

        dialog = new DialogChangeHair(photo, segmentation[0].getMasks(), activity);
        dialog.setListener(bitmap -> saved = bitmap);
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), dialog, "CHANGE_HAIR");
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        dialog.rootView.findViewById(id).performClick();
        idle();
    }

    /** The hair layer's colour at a pixel of the photo. */
    int hairLayer(int x, int y) {
        return ((BitmapDrawable) dialog.hairImage.getDrawable()).getBitmap().getPixel(x, y);
    }

    /**
     * Tints are compared by hue in degrees, the first HSV component, with a small tolerance.
     */
    static float hue(int colour) {
        float[] hsv = new float[3];
        Color.colorToHSV(colour, hsv);
        return hsv[0];
    }

    @Test
    public void hairIsTintedAtOnceAndSaveHandsBackTheTintedPhoto() {
        int tint = activity.getColor(R.color.blueAl);
        // The tool opens already tinting with blueAl: the hair pixel at (160,60) carries its hue
        // and is opaque, while skin and background stay fully transparent in the layer.
        assertEquals(hue(tint), hue(hairLayer(160, 60)), 2f);
        assertEquals(255, Color.alpha(hairLayer(160, 60)));
        assertEquals(0, Color.alpha(hairLayer(160, 150)));
        assertEquals(0, Color.alpha(hairLayer(20, 20)));

        click(R.id.img_save_change_hair);

        // The saved picture is the photo as shown, its hair drawn over in the tint.
        assertEquals(320, saved.getWidth());
        assertEquals(240, saved.getHeight());
        int hair = saved.getPixel(160, 60);
        // Tinting toward blue raises blue and lowers red compared with the original HAIR colour.
        assertTrue(Color.blue(hair) > Color.blue(HAIR) && Color.red(hair) < Color.red(HAIR));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aPhotoTallerThanTheRoomIsSavedInItsShape() {
        // The first dialog is dismissed so the next open shows a fresh one on a 320 by 420 figure.
        dialog.dismiss();
        open(figure(320, 420));

        click(R.id.img_save_change_hair);

        assertEquals(320, saved.getWidth());
        assertEquals(420, saved.getHeight());
    }

    @Test
    public void aSwatchOrAPickedColourRecoloursTheHair() {
        RecyclerView swatches = dialog.rootView.findViewById(R.id.lv_color_hair);
        // The last swatch, #db5e0c, is orange.
        swatches.scrollToPosition(14);
        idle();
        swatches.findViewHolderForAdapterPosition(14).itemView.performClick();
        idle();
        assertEquals(hue(Color.parseColor("#db5e0c")), hue(hairLayer(160, 60)), 2f);
        assertTrue(dialog.hairModels.get(14).isSelected());

        click(R.id.img_choose_color);
        View picker = dialog.rootView.findViewById(R.id.colorPicker);
        assertEquals(View.VISIBLE, dialog.colorPickerLayout.getVisibility());
        // The right edge of the colour disc is pure red.
        long now = SystemClock.uptimeMillis();
        // A touch two pixels inside the right edge at mid-height picks red, hue 0, which
        // tv_choose_color then applies.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picker.getWidth() - 2, picker.getHeight() / 2f, 0));
        click(R.id.tv_choose_color);

        assertEquals(View.GONE, dialog.colorPickerLayout.getVisibility());
        assertEquals(0f, hue(hairLayer(160, 60)), 4f);
        // The picked colour still tints only the hair rows.
        assertEquals(0, Color.alpha(hairLayer(160, 150)));
    }

    @Test
    public void theAlphaSliderSetsTheStrengthOnRelease() {
        SeekBar alpha = dialog.rootView.findViewById(R.id.sb_alpha);
        alpha.setProgress(200);
        // While the slider is being moved, the strength doesn't change yet: it stays at 36 until
        // the touch is released.
        assertEquals(36, dialog.hairImage.getImageAlpha());

        // Calls the release callback directly, as lifting the finger would.
        shadowOf(alpha).getOnSeekBarChangeListener().onStopTrackingTouch(alpha);

        assertEquals(200, dialog.hairImage.getImageAlpha());
    }

    @Test
    public void theMaskEditorWidensTheHairAreaForLaterColours() {
        click(R.id.img_mask_hair);
        MaskPeopleDialog maskDialog = (MaskPeopleDialog) activity.getSupportFragmentManager().findFragmentByTag("MASK_PEOPLE_HAIR");
        MaskView maskView = maskDialog.maskView;
        // At 160 by 120 the editor shows the photo at half its size; the brush goes down the skin.
        maskView.measure(160, 120);
        maskView.layout(0, 0, 160, 120);
        long now = SystemClock.uptimeMillis();
        maskView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 80, 50, 0));
        maskView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        maskView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 80, 90, 0));
        maskDialog.getView().findViewById(com.obravia.photoeditor.collage.R.id.tv_done_mask).performClick();
        idle();

        // After Done the dialog is in mode 2 and paints the widened area: the brushed skin at
        // (160,150) is now opaque, while the untouched background at (20,150) is not.
        assertEquals(2, dialog.mode);
        assertEquals(255, Color.alpha(hairLayer(160, 150)));
        assertEquals(0, Color.alpha(hairLayer(20, 150)));

        // The next colour fills both the original hair and the brushed area with exactly #db5e0c.
        dialog.onColorSelected(14);
        assertEquals(Color.parseColor("#db5e0c"), hairLayer(160, 150));
        assertEquals(Color.parseColor("#db5e0c"), hairLayer(160, 60));
    }

    @Test
    public void afterARotationTheToolShowsAgainAndOpensTheMaskEditorOnTheNewScreen() {
        ActivityController<EditImageActivity> controller = Robolectric.buildActivity(EditImageActivity.class).setup();
        activity = controller.get();
        open(photo);

        // The activity is rebuilt, so opening the mask editor must use the new activity's fragment
        // manager.
        controller.recreate();
        idle();
        activity = controller.get();

        assertTrue(dialog.getDialog().isShowing());
        click(R.id.img_mask_hair);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MASK_PEOPLE_HAIR"));
    }

    @Test
    public void aToolBroughtBackWithoutItsPhotoCloses() {
        // The dialog rebuilt under CHANGE_HAIR has lost the photo it was built with and must
        // remove itself, leaving no fragment under that tag.
        AppCompatActivity restored = EditorHost.restoreWith(a -> new DialogChangeHair(photo, new byte[320 * 240], a), "CHANGE_HAIR");

        assertNull(restored.getSupportFragmentManager().findFragmentByTag("CHANGE_HAIR"));
    }
}
