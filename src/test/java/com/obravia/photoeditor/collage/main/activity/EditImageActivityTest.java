/*
 * Robolectric tests of the photo editor activity, driven as a user would drive it. open() writes a
 * 120 by 90 photo, puts it in a fake media store, starts the image picker as the home page does
 * with a tool's mode, picks the photo, and builds the editor from the intent the picker starts.
 * Tests then tap tool-list rows, buttons and dialogs found by tag. They read the editor's fields,
 * such as the current bitmap, the history, the edit mode, panels and stickers, to check that each
 * tool's result lands in the photo. Background work is waited for with waitFor, then the main
 * looper is idled. The flat background and figure colours make filter, blur and mirror effects
 * readable from single pixels.
 */
package com.obravia.photoeditor.collage.main.activity;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.edit.photo.face.body.phototosketch.ui.DialogPhotoToAICartoon;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.App;
import com.obravia.doubleexposuremodule.activity.DoubleExposureDialog;
import com.obravia.libappglobal.base.dialog.MakeDialogQualityAds;
import com.obravia.libmirrorimage.view.MirrorImageDialog;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.addtext.TextEditorDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.FakeMediaStore;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.ImagePicker;
import com.obravia.photoeditor.collage.editor.fotoprocess.picker.PhotoPickerActivity;
import com.obravia.photoeditor.collage.editor.sticker.Sticker;
import com.obravia.photoeditor.collage.editor.sticker.TextSticker;
import com.obravia.photoeditor.collage.main.adapter.EditMode;
import com.obravia.photoeditor.collage.main.adapter.EditToolsAdapter;
import com.obravia.photoeditor.collage.portrait.activity.PortraitDialog;
import com.obravia.photoeditor.collage.view.BrushDrawingView;
import com.obravia.photoinmotion.EditMotionImageActivity;
import com.obravia.photosolutions.main.dispersionmodule.activity.DispersionActivity;
import com.xinlan.imageeditlibrary.SmootherDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.nativePort.CGENativeLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The photo editor, opened as the image picker opens it from the home page, on a photo made here. */
@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {
    /**
     * Fills the whole photo outside the figure. Pixel (10, 10) is always background, so a filter's
     * effect is read there.
     */
    static final int BACKGROUND = Color.rgb(40, 120, 40);
    /**
     * Fills the figure rectangle. (60, 50) lies inside it.
     */
    static final int PERSON = Color.rgb(230, 170, 120);

    ActivityController<EditImageActivity> controller;
    EditImageActivity editor;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 120 by 90 photo: a plain figure (columns 45 to 74, rows 20 to 89) on a plain background. */
    static String photoFile() throws Exception {
        Bitmap photo = plain();
        for (int y = 20; y < 90; y++) for (int x = 45; x < 75; x++) photo.setPixel(x, y, PERSON);
        return save(photo, "photo.png");
    }

    /** A 120 by 90 photo of the background alone: no person, no sky. */
    static Bitmap plain() {
        Bitmap plain = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        plain.eraseColor(BACKGROUND);
        return plain;
    }

    /** Writes the bitmap as a PNG file of the name in the cache folder and gives its path. */
    static String save(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoded pixels equal BACKGROUND and PERSON exactly, which the
            // pixel-equality asserts need.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Picks the photo in the picker started from the home page with the tool's mode, and opens the editor it starts. */
    EditImageActivity open(EditMode mode) throws Exception {
        String path = photoFile();
        // The fake store holds one image, its path and MIME type, so the picker's grid position 0
        // is this photo.
        FakeMediaStore.install(new String[]{path, "image/png"});
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the picker for request code 233 with one photo, no camera, and the tool's mode as
        // its ordinal.
        ImagePicker.builder().setPhotoCount(1).setShowCamera(false).start(home, 233, mode.ordinal());
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        idle();
        // Picking the photo makes the picker start the editor. started() finds that intent among
        // the application's started activities.
        picker.photoGrid.performItemClick(null, 0, 0);
        controller = Robolectric.buildActivity(EditImageActivity.class, started(EditImageActivity.class)).setup();
        editor = controller.get();
        // The photo loads in the background, so the editor's current bitmap stays null until the
        // load ends.
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != null);
        idle();
        return editor;
    }

    /** The next screen started of the class, waiting for it. */
    static Intent started(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the application's queue of started activities until one for the screen's
            // class turns up. Intents for other classes are taken off the queue and dropped.
            for (Intent intent; found[0] == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) found[0] = intent;
            }
            return found[0] != null;
        });
        assertNotNull(found[0]);
        return found[0];
    }

    /** Taps the tool's row in the tool list. */
    void tool(EditMode mode) throws Exception {
        EditToolsAdapter adapter = (EditToolsAdapter) editor.bottomListView.getAdapter();
        int position = 0;
        while (adapter.tools.get(position).type != mode) position++;
        editor.bottomListView.scrollToPosition(position);
        idle();
        // The click goes to the row's wrapTool view, not to the row itself.
        editor.bottomListView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wrapTool).performClick();
        idle();
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        idle();
    }

    /** The picture the filter engine's view shows. */
    Bitmap shown() {
        // Casts the GL view's drawable to BitmapDrawable, so it fails if that view shows any other
        // kind of drawable.
        return ((BitmapDrawable) editor.photoEditorView.getGLSurfaceView().getDrawable()).getBitmap();
    }

    @Test
    public void openShowsThePhotoAndTheToolsAndOpensTheToolAsked() throws Exception {
        open(EditMode.NONE);
        assertEquals(120, editor.photoEditorView.getCurrentBitmap().getWidth());
        assertEquals(PERSON, editor.photoEditorView.getCurrentBitmap().getPixel(60, 50));
        assertEquals(((EditToolsAdapter) editor.bottomListView.getAdapter()).tools.size(), editor.bottomListView.getAdapter().getItemCount());
        // The tool list shows every tool in its list, and there are at least 33 of them.
        assertTrue(editor.bottomListView.getAdapter().getItemCount() >= 33);
        assertEquals(EditMode.NONE, editor.editMode);

        // Each open builds a new editor and replaces controller and editor. Brush mode is entered
        // after a delay, hence the second of idling.
        open(EditMode.BRUSH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(EditMode.BRUSH, editor.editMode);
        assertEquals(View.VISIBLE, editor.bottomPanel2.getVisibility());
        assertTrue(editor.isDrawing);

        open(EditMode.GLITCH);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        // The glitch mode opens a dialog tagged "glitchImage". Its save must put a new bitmap in
        // place of the photo.
        dialog("glitchImage").getView().findViewById(R.id.img_save_glitch).performClick();
        idle();
        assertNotSame(photo, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void theSkyScreenEditsThePlaceholderAndWritesItBack() throws Exception {
        Bitmap sky = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        sky.eraseColor(Color.CYAN);
        // With TYPE_SELECT_SKY, the editor takes its photo from the static App.placeholderBitmap,
        // and save finishes and writes the result back there. The 40-wide cyan bitmap makes both
        // ends checkable.
        App.placeholderBitmap = sky;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("TYPE_SELECT_SKY", 12345);
        editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        idle();
        assertEquals(40, editor.photoEditorView.getCurrentBitmap().getWidth());
        click(R.id.save);
        assertTrue(editor.isFinishing());
        assertEquals(Color.CYAN, App.placeholderBitmap.getPixel(5, 5));
    }

    @Test
    public void brushStrokesDrawUndoRedoAndSaveIntoThePhoto() throws Exception {
        open(EditMode.NONE);
        // Size before the brush. Saving the brush must add exactly one entry.
        int history = editor.bitmapHistory2.size();
        tool(EditMode.BRUSH);
        assertEquals(View.VISIBLE, editor.bottomPanel2.getVisibility());
        BrushDrawingView brush = editor.bottomBarController.getBrushView();
        // Four strokes: plain, then magic, blur and erase, each switched on by its button before
        // the next stroke. The asserts tell them apart by shader, mask filter and the eraser flag.
        stroke(brush);
        click(R.id.brush_magic);
        stroke(brush);
        click(R.id.brush_blur);
        stroke(brush);
        click(R.id.erase);
        stroke(brush);
        List<BrushDrawingView.Stroke> strokes = brush.getStrokes();
        assertEquals(4, strokes.size());
        assertNull(strokes.get(0).paint.getShader());
        assertNotNull(strokes.get(1).paint.getShader());
        assertNotNull(strokes.get(2).paint.getMaskFilter());
        assertTrue(strokes.get(3).eraser);

        // Undo drops the last stroke, and redo brings it back.
        click(R.id.undo);
        assertEquals(3, brush.getStrokes().size());
        click(R.id.redo);
        assertEquals(4, brush.getStrokes().size());

        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        click(R.id.imgSaveBrush);
        // Saving flattens the strokes into a new 120-wide bitmap, adds one history entry, clears
        // the strokes and returns to NONE.
        waitFor(() -> editor.bitmapHistory2.size() == history + 1);
        assertEquals(history + 1, editor.bitmapHistory2.size());
        assertNotSame(before, editor.photoEditorView.getCurrentBitmap());
        assertEquals(120, editor.photoEditorView.getCurrentBitmap().getWidth());
        assertEquals(0, brush.getStrokes().size());
        assertEquals(EditMode.NONE, editor.editMode);
    }

    static void stroke(View view) {
        // Drags from (10, 10) to (40, 30) in the view's own coordinates.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 40, 30);
        touch(view, MotionEvent.ACTION_UP, 40, 30);
    }

    @Test
    public void aFilterChangesThePhotoTheSliderScalesItCompareShowsTheOriginalSaveKeepsIt() throws Exception {
        open(EditMode.NONE);
        Bitmap original = editor.photoEditorView.getCurrentBitmap();
        tool(EditMode.FILTER);
        waitFor(() -> editor.filterPanel.getVisibility() == View.VISIBLE);
        RecyclerView filters = editor.filterList;
        // Filter row 2 is used throughout, as one that changes the background pixel.
        filters.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertNotEquals(BACKGROUND, shown().getPixel(10, 10));
        editor.seekBar.setProgress(0);
        idle();
        assertEquals(BACKGROUND, shown().getPixel(10, 10));
        editor.seekBar.setProgress(100);
        idle();
        int full = shown().getPixel(10, 10);
        editor.seekBar.setProgress(50);
        idle();
        int half = shown().getPixel(10, 10);
        // The green channel at half strength lies midway between full strength and the photo,
        // within 1.5. BACKGROUND's green is 120, so a full-strength green of 200 would give about
        // 160.
        assertEquals((Color.green(full) + Color.green(BACKGROUND)) / 2f, Color.green(half), 1.5f);
        editor.seekBar.setProgress(100);
        idle();

        // Holding compare sets the GL view's alpha to 0 so the original shows. Releasing sets it
        // back to 1.
        touch(editor.compareFilterImage, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(0f, editor.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
        touch(editor.compareFilterImage, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(1f, editor.photoEditorView.getGLSurfaceView().getAlpha(), 0f);

        click(R.id.imgSaveFilter);
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != original);
        // The slider went back to 100 first, so the saved pixel equals the full-strength one.
        assertEquals(full, editor.photoEditorView.getCurrentBitmap().getPixel(10, 10));
        assertEquals(EditMode.NONE, editor.editMode);
    }

    @Test
    public void closingTheFilterLeavesThePhoto() throws Exception {
        open(EditMode.NONE);
        Bitmap original = editor.photoEditorView.getCurrentBitmap();
        tool(EditMode.FILTER);
        waitFor(() -> editor.filterPanel.getVisibility() == View.VISIBLE);
        editor.filterList.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        click(R.id.imgCloseFilter);
        waitFor(() -> editor.editMode == EditMode.NONE);
        // Closing keeps the very same bitmap object, and the GL view shows the plain background
        // again.
        assertSame(original, editor.photoEditorView.getCurrentBitmap());
        assertEquals(BACKGROUND, shown().getPixel(10, 10));
    }

    /** Filters the photo and saves the filter: the history holds the photo, then the filtered one. */
    Bitmap filtered() throws Exception {
        Bitmap original = editor.photoEditorView.getCurrentBitmap();
        tool(EditMode.FILTER);
        waitFor(() -> editor.filterPanel.getVisibility() == View.VISIBLE);
        editor.filterList.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        click(R.id.imgSaveFilter);
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != original);
        return editor.photoEditorView.getCurrentBitmap();
    }

    @Test
    public void undoRedoAndCompareStepThroughTheHistory() throws Exception {
        open(EditMode.NONE);
        Bitmap original = editor.photoEditorView.getCurrentBitmap();
        Bitmap filtered = filtered();
        click(R.id.img_undo_main);
        assertSame(original, editor.photoEditorView.getCurrentBitmap());
        // A second undo stays on the original, since the history has nothing before it.
        click(R.id.img_undo_main);
        assertSame(original, editor.photoEditorView.getCurrentBitmap());
        click(R.id.img_redo_main);
        assertSame(filtered, editor.photoEditorView.getCurrentBitmap());

        // Compare shows the original only while held, and release brings back the filtered photo.
        touch(editor.compareMainImage, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(original, editor.photoEditorView.getCurrentBitmap());
        touch(editor.compareMainImage, MotionEvent.ACTION_UP, 1, 1);
        assertSame(filtered, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void compareBeforeThePhotoIsInTheHistoryLeavesThePhoto() {
        editor = EditorHost.open();
        // The editor from EditorHost.open has an empty history. Compare must then leave the shown
        // bitmap as it is.
        assertTrue(editor.bitmapHistory2.isEmpty());
        Bitmap shown = editor.photoEditorView.getCurrentBitmap();

        touch(editor.compareMainImage, MotionEvent.ACTION_DOWN, 1, 1);
        touch(editor.compareMainImage, MotionEvent.ACTION_UP, 1, 1);

        assertSame(shown, editor.photoEditorView.getCurrentBitmap());
    }

    /** Waits for the share screen the save opens, and checks the file it names holds the photo. */
    void savedAndShared() throws Exception {
        Intent share = started(SaveAndShareActivity.class);
        // The share screen gets the saved file's path in "path". Decoding it gives the photo's
        // full 120 width.
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("path"));
        assertEquals(120, saved.getWidth());
    }

    @Test
    public void withAdsRemovedSaveWritesHdAtOnce() throws Exception {
        // With ads removed, save writes at once without the quality dialog. The finally turns ads
        // back on for later tests.
        PrefsManager.setRemoveAd(true);
        try {
            open(EditMode.NONE);
            click(R.id.save);
            savedAndShared();
        } finally {
            PrefsManager.setRemoveAd(false);
        }
    }

    DialogFragment qualityDialog() {
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(MakeDialogQualityAds.TAG);
    }

    @Test
    public void saveAsksTheQualityNormalSavesAndHdWithNoRewardAdSavesNormal() throws Exception {
        open(EditMode.NONE);
        click(R.id.save);
        // Normal quality saves straight away and opens the share screen.
        qualityDialog().getView().findViewById(R.id.tvNormal).performClick();
        idle();
        savedAndShared();

        open(EditMode.NONE);
        click(R.id.save);
        // No reward ad can be shown here, so the HD choice must still end in a saved file.
        qualityDialog().getView().findViewById(R.id.btnGetRewards).performClick();
        idle();
        savedAndShared();
    }

    @Test
    public void backClosesTheToolThenAsksToSaveOrDiscard() throws Exception {
        open(EditMode.NONE);
        tool(EditMode.BRUSH);
        // The first back only closes the open tool, and the editor stays.
        editor.onBackPressed();
        idle();
        assertEquals(EditMode.NONE, editor.editMode);
        assertTrue(!editor.isFinishing());

        // A second back shows DialogSavePhoto. Cancel discards the edit and finishes the editor,
        // while OK below goes on to the quality dialog.
        editor.onBackPressed();
        idle();
        DialogFragment prompt = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("DialogSavePhoto");
        prompt.getView().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertTrue(editor.isFinishing());

        open(EditMode.NONE);
        editor.onBackPressed();
        idle();
        prompt = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("DialogSavePhoto");
        prompt.getView().findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(qualityDialog().isAdded());
    }

    /** Taps the first picture of the shown page of a sticker panel's pager. */
    void pickSticker(ViewPager pager) {
        idle();
        // The pager's first child is taken as the shown page. Its grid is measured and laid out at
        // 400 by 400 by hand so that holder 0 exists.
        RecyclerView grid = (RecyclerView) pager.getChildAt(0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 400);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    @Test
    public void textStickersTattoosAndPickedImagesAreAddedMovedEditedAndFlattened() throws Exception {
        open(EditMode.NONE);
        int history = editor.bitmapHistory2.size();
        // The same list object is read after each step, so it shows stickers being added and
        // cleared.
        List<Sticker> stickers = editor.photoEditorView.getStickers();

        tool(EditMode.TEXT);
        TextEditorDialogFragment textDialog = editor.textEditorDialog;
        ((EditText) textDialog.getView().findViewById(R.id.add_text_edit_text)).setText("Hello");
        textDialog.getView().findViewById(R.id.add_text_done_tv).performClick();
        idle();
        assertEquals(1, stickers.size());
        assertEquals("Hello", ((TextSticker) stickers.get(0)).getTextInfo().getText());
        // Saving the text flattens it into one new history entry and empties the sticker list.
        click(R.id.imgSaveText);
        waitFor(() -> editor.bitmapHistory2.size() == history + 1);
        assertEquals(history + 1, editor.bitmapHistory2.size());
        assertTrue(stickers.isEmpty());

        tool(EditMode.STICKER);
        pickSticker(editor.stickerPager);
        assertEquals(1, stickers.size());
        Sticker sticker = stickers.get(0);
        RectF bound = sticker.getMappedBound();
        // Dragging from the sticker's centre by (20, 10) must move its left edge 20 pixels, within
        // 0.5.
        touch(editor.photoEditorView, MotionEvent.ACTION_DOWN, bound.centerX(), bound.centerY());
        touch(editor.photoEditorView, MotionEvent.ACTION_MOVE, bound.centerX() + 20, bound.centerY() + 10);
        touch(editor.photoEditorView, MotionEvent.ACTION_UP, bound.centerX() + 20, bound.centerY() + 10);
        assertEquals(bound.left + 20, sticker.getMappedBound().left, 0.5f);
        // rotateSeekBar at 100 sets this sticker's alpha to 100.
        editor.rotateSeekBar.setProgress(100);
        idle();
        assertEquals(100, sticker.getAlpha());
        click(R.id.imgSaveSticker);
        // Every save adds one entry, so the count is history + 2 after the sticker and history + 3
        // after the tattoo.
        waitFor(() -> editor.bitmapHistory2.size() == history + 2);
        assertEquals(history + 2, editor.bitmapHistory2.size());

        tool(EditMode.STICKER_TATTOO);
        pickSticker(editor.tattooPager);
        assertEquals(1, stickers.size());
        click(R.id.imgSaveStickerTatoo);
        waitFor(() -> editor.bitmapHistory2.size() == history + 3);
        assertEquals(history + 3, editor.bitmapHistory2.size());

        tool(EditMode.ADDIMAGE);
        pickPhoto();
        waitFor(() -> !stickers.isEmpty());
        // The add-image tool picks the same photo, so the sticker's bitmap is 120 wide.
        assertEquals(120, ((BitmapDrawable) stickers.get(0).getDrawable()).getBitmap().getWidth());
    }

    /** Picks the photo in the picker the editor started, and hands the pick back to the editor. */
    void pickPhoto() {
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // Makes the editor the picker's caller so the picker sets a result. That result is then
        // handed to the editor with RESULT_OK.
        shadowOf(picker).setCallingActivity(editor.getComponentName());
        idle();
        picker.photoGrid.performItemClick(null, 0, 0);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The dialog the editor shows under the tag, waiting for it. */
    DialogFragment dialog(String tag) throws Exception {
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null);
        idle();
        return (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void eachOtherToolOpensItsDialogOnThePhotoAndItsResultBecomesThePhoto() throws Exception {
        open(EditMode.NONE);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        tool(EditMode.PIXEL);
        dialog(PixelDialog.TAG).getView().findViewById(R.id.imgClose).performClick();
        idle();
        // Closing the pixel dialog leaves the very same bitmap.
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());

        tool(EditMode.DISPERSION);
        DispersionActivity dispersion = (DispersionActivity) dialog("dispersionEdit");
        // The dispersion result is computed in the background. Save makes it the photo, and the
        // undo after it brings back the photo, so the mirror gets that same object.
        waitFor(() -> dispersion.result != null);
        dispersion.getView().findViewById(R.id.img_save_dispersion).performClick();
        idle();
        assertSame(dispersion.result, editor.photoEditorView.getCurrentBitmap());
        assertEquals(EditMode.NONE, editor.editMode);
        click(R.id.img_undo_main);

        tool(EditMode.MIRROR);
        MirrorImageDialog mirror = (MirrorImageDialog) dialog(MirrorImageDialog.TAG);
        assertSame(photo, mirror.bitmap);
        mirror.getView().findViewById(R.id.tv_mirror_bottom).performClick();
        mirror.getView().findViewById(R.id.imgSave).performClick();
        idle();
        // With 90 rows, mirroring the bottom into the top maps row 10 to row 79 (89 − 10), which
        // is inside the figure, so row 10 turns PERSON.
        assertEquals(PERSON, editor.photoEditorView.getCurrentBitmap().getPixel(60, 10));
        assertEquals(EditMode.NONE, editor.editMode);

        // The portrait tool cuts the person out first, then shows its dialog over the photo.
        Bitmap mirrored = editor.photoEditorView.getCurrentBitmap();
        tool(EditMode.PORT_TRAIT);
        // The portrait tool first shows the mask step, confirmed with tv_done_mask, before its own
        // dialog.
        dialog("MASK_PEOPLE_CUT").getView().findViewById(R.id.tv_done_mask).performClick();
        idle();
        PortraitDialog portrait = (PortraitDialog) dialog("PortraitDialog");
        portrait.getView().findViewById(R.id.tv_save_portrait).performClick();
        idle();
        assertSame(portrait.result, editor.photoEditorView.getCurrentBitmap());
        assertNotSame(mirrored, editor.photoEditorView.getCurrentBitmap());

        // Add people: the person of a picked photo, cut out, becomes a sticker.
        tool(EditMode.ADDPEOPLE);
        pickPhoto();
        dialog("MASK_PEOPLE_CUT").getView().findViewById(R.id.tv_done_mask).performClick();
        waitFor(() -> !editor.photoEditorView.getStickers().isEmpty());
        assertEquals(1, editor.photoEditorView.getStickers().size());
        // Animation: its screen gets the photo through the shared bitmap; its result comes back.
        tool(EditMode.MOTION_EFFECT);
        EditMotionImageActivity motion = Robolectric.buildActivity(EditMotionImageActivity.class, started(EditMotionImageActivity.class)).setup().get();
        // The shared bitmap may be resized, but it keeps the photo's 120 / 90 ≈ 1.33 shape within
        // 0.05.
        assertEquals(120 / 90f, MainApp.sharedBitmap.getWidth() / (float) MainApp.sharedBitmap.getHeight(), 0.05f);
        // The editor is paused while the motion screen is in front and resumed after its save. The
        // second of idling lets the result reach the editor.
        controller.pause();
        motion.findViewById(R.id.motion_save).performClick();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(motion.result, editor.photoEditorView.getCurrentBitmap());
        assertEquals(EditMode.NONE, editor.editMode);
    }

    @Test
    public void aPicturePickedForADialogReachesIt() throws Exception {
        open(EditMode.NONE);
        tool(EditMode.DOUBLE);
        // The mask step comes first here too, then the double-exposure dialog.
        dialog("MASK_PEOPLE_CUT").getView().findViewById(R.id.tv_done_mask).performClick();
        DoubleExposureDialog exposure = (DoubleExposureDialog) dialog(DoubleExposureDialog.TAG);
        exposure.getView().findViewById(R.id.tv_pick_double).performClick();
        pickPhoto();
        waitFor(() -> exposure.overlay != null);
        // The picked photo reaches the dialog's overlay at its full 120 width.
        assertEquals(120, exposure.overlay.getWidth());
    }

    @Test
    public void aToolThatCutsOutAPersonSaysSoWhenThereIsNone() throws Exception {
        open(EditMode.NONE);
        Bitmap plain = plain();
        // Makes a photo with no figure the current one, so the cut-out finds no person.
        editor.addToHistory(plain);
        tool(EditMode.PORT_TRAIT);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(editor.getString(R.string.segmentation_error), ShadowToast.getTextOfLatestToast());
        // The tool shows the segmentation toast and leaves the plain photo current.
        assertSame(plain, editor.photoEditorView.getCurrentBitmap());
        // No tool is left open: back asks to save the edit rather than leaving with it.
        editor.onBackPressed();
        idle();
        assertTrue(!editor.isFinishing());
    }

    /** Taps the button of the dialog that shows the word. */
    static void press(DialogFragment dialog, String word) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the word, ignoring case, and taps the first. Without a
        // match it throws.
        dialog.getView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    @Test
    public void theCartoonToolOpenedFromTheLaunchCropsThenItsCartoonBecomesThePhoto() throws Exception {
        open(EditMode.CARTOON_EFFECT);
        // Launched in cartoon mode, the editor first shows a crop dialog. Saving the crop opens
        // the cartoon dialog.
        dialog("CropDialogFragment").getView().findViewById(R.id.imgSave).performClick();
        DialogPhotoToAICartoon cartoon = (DialogPhotoToAICartoon) dialog("CARTOON_AI");
        press(cartoon, "Apply");
        // sameAs compares pixels, so the current bitmap may be a copy of the cartoon result.
        assertTrue(cartoon.result.sameAs(editor.photoEditorView.getCurrentBitmap()));
        assertNotEquals(BACKGROUND, editor.photoEditorView.getCurrentBitmap().getPixel(10, 10));
    }

    @Test
    public void theSmootherBlursEdgesIntoThePhotoAndCloseLeavesIt() throws Exception {
        open(EditMode.NONE);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        tool(EditMode.SMOOTHER);
        press(dialog(SmootherDialog.TAG), "Close");
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());

        tool(EditMode.SMOOTHER);
        press(dialog(SmootherDialog.TAG), "Save");
        Bitmap smooth = editor.photoEditorView.getCurrentBitmap();
        // The background far from the figure is left as it was.
        assertEquals(BACKGROUND, smooth.getPixel(10, 10));
        int red = Color.red(smooth.getPixel(45, 50));
        // Column 45 is the figure's left edge. After smoothing, its red falls between BACKGROUND's
        // 40 and PERSON's 230.
        assertTrue(red > Color.red(BACKGROUND) && red < Color.red(PERSON));
    }

    /** The photos of the two shapes: wide and tall, the figure stretched with them. */
    static final int[][] SHAPES = {{360, 240}, {240, 360}};

    /** Opens the editor as the picker does for the tool, on the photo stretched to the size. */
    void open(EditMode mode, int width, int height) throws Exception {
        // Scaled without filtering, so the colours stay flat. Each size gets its own file name.
        String path = save(Bitmap.createScaledBitmap(BitmapFactory.decodeFile(photoFile()), width, height, false), "shaped" + width + "x" + height + ".png");
        // Opens the editor directly with SELECTED_PHOTOS and TYPE_FEATURE, skipping the picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("SELECTED_PHOTOS", path).putExtra("TYPE_FEATURE", mode.ordinal());
        controller = Robolectric.buildActivity(EditImageActivity.class, intent).setup();
        editor = controller.get();
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != null);
        idle();
        // Compares shapes in whole percent: 360 by 240 gives 150 and 240 by 360 gives 66. The
        // editor may resize the photo but must keep its shape.
        assertEquals(width * 100 / height, editor.photoEditorView.getCurrentBitmap().getWidth() * 100 / editor.photoEditorView.getCurrentBitmap().getHeight());
    }

    /** The first preview is the 150 by 150 centre crop of the photo, unfiltered. */
    static void centreCrop(Bitmap photo, List<Bitmap> previews) {
        Bitmap preview = previews.get(0);
        assertEquals(150, preview.getWidth());
        assertEquals(150, preview.getHeight());
        int w = photo.getWidth(), h = photo.getHeight(), side = Math.min(w, h);
        for (int[] p : new int[][]{{50, 100}, {75, 20}}) {
            // The crop is the centred square of side min(w, h), and preview pixel p maps to p ×
            // side / 150. For a 360 by 240 photo, side is 240 and the offset is 60, so (50, 100)
            // maps to (140, 160).
            assertEquals(photo.getPixel((w - side) / 2 + p[0] * side / 150, (h - side) / 2 + p[1] * side / 150), preview.getPixel(p[0], p[1]));
        }
    }

    @Test
    public void backgroundGoesOnToTheColourScreenFromTheToolsAndFromTheHomeCard() throws Exception {
        for (int[] shape : SHAPES) {
            for (EditMode launch : new EditMode[]{EditMode.NONE, EditMode.BACKGROUND_CHANGER}) {
                open(launch, shape[0], shape[1]);
                if (launch == EditMode.NONE) tool(EditMode.BACKGROUND_CHANGER);
                dialog("MASK_PEOPLE_CUT").getView().findViewById(R.id.tv_done_mask).performClick();
                ChangeBackgroundColor screen = (ChangeBackgroundColor) dialog("ChangeBackgroundColor");
                // The background screen gets one preview per filter.
                assertEquals(FilterUtils.getFilters().size(), screen.filterBitmaps.size());
                centreCrop(editor.photoEditorView.getCurrentBitmap(), screen.filterBitmaps);
            }
        }
    }

    @Test
    public void overlayOpensItsStripAndAPickChangesThePhoto() throws Exception {
        for (int[] shape : SHAPES) {
            open(EditMode.NONE, shape[0], shape[1]);
            tool(EditMode.OVERLAY);
            waitFor(() -> editor.filterListView.getAdapter() != null);
            assertEquals(FilterUtils.getFilters().size(), editor.filterListView.getAdapter().getItemCount());
            // The overlay strip keeps its previews in bitmapCache, while the filter panel below
            // keeps its previews in bitmapHistory.
            centreCrop(editor.photoEditorView.getCurrentBitmap(), editor.bitmapCache);
            editor.filterListView.findViewHolderForAdapterPosition(2).itemView.performClick();
            idle();
            assertNotEquals(BACKGROUND, shown().getPixel(10, 10));
        }
    }

    @Test
    public void theFilterListOpenedFromTheHomeCardShowsItsPreviews() throws Exception {
        for (int[] shape : SHAPES) {
            open(EditMode.FILTER, shape[0], shape[1]);
            assertEquals(View.VISIBLE, editor.filterPanel.getVisibility());
            assertEquals(FilterUtils.getFilters().size(), editor.filterList.getAdapter().getItemCount());
            centreCrop(editor.photoEditorView.getCurrentBitmap(), editor.bitmapHistory);
        }
    }

    @Test
    public void theFirstFilterShowsAndSavesAtItsSlidersStrengthAndTheOverlayAt70() throws Exception {
        open(EditMode.NONE);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        String rule = FilterUtils.getFilters().get(2).getFilter();
        // The expected pixel is computed by running filter 2's rule through the native filter at
        // strength 1. The overlay check below uses strength 0.7.
        int full = CGENativeLibrary.filterImage_MultipleEffects(photo, rule, 1f).getPixel(10, 10);
        tool(EditMode.FILTER);
        waitFor(() -> editor.filterPanel.getVisibility() == View.VISIBLE);
        editor.filterList.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(100, editor.seekBar.getProgress());
        assertEquals(full, shown().getPixel(10, 10));
        click(R.id.imgSaveFilter);
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() != photo);
        assertEquals(full, editor.photoEditorView.getCurrentBitmap().getPixel(10, 10));

        Bitmap filtered = editor.photoEditorView.getCurrentBitmap();
        tool(EditMode.OVERLAY);
        waitFor(() -> editor.filterListView.getAdapter() != null);
        editor.filterListView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // The overlay starts at 70, so its preview must match the rule applied at 0.7 to the
        // filtered photo.
        assertEquals(70, editor.strengthSeekBar.getProgress());
        assertEquals(CGENativeLibrary.filterImage_MultipleEffects(filtered, rule, 0.7f).getPixel(10, 10), shown().getPixel(10, 10));
    }

    @Test
    public void tappingATextKeepsTheColourChosen() throws Exception {
        open(EditMode.NONE);
        tool(EditMode.TEXT);
        View textDialog = editor.textEditorDialog.getView();
        // Three lines, so the middle of the text lies clear of the icons at its corners.
        ((EditText) textDialog.findViewById(R.id.add_text_edit_text)).setText("Hello\nthere\nfriend");
        ((ViewGroup) textDialog.findViewById(R.id.ll_text_colors)).getChildAt(6).performClick();
        textDialog.findViewById(R.id.add_text_done_tv).performClick();
        idle();
        TextSticker text = (TextSticker) editor.photoEditorView.getStickers().get(0);
        RectF bound = text.getMappedBound();
        // A tap with no move between down and up must select the text without resetting the colour
        // picked from the row.
        touch(editor.photoEditorView, MotionEvent.ACTION_DOWN, bound.centerX(), bound.centerY());
        touch(editor.photoEditorView, MotionEvent.ACTION_UP, bound.centerX(), bound.centerY());
        assertEquals(0xFF2196F3, text.getTextInfo().getTextColor());
    }

    @Test
    public void hairSkyAndDispersionWithNoSubjectSaySoAndLeaveTheTool() throws Exception {
        open(EditMode.NONE);
        Bitmap plain = plain();
        editor.addToHistory(plain);
        EditMode[] tools = {EditMode.CHANGE_HAIR, EditMode.SKY, EditMode.DISPERSION};
        // Paired by index with the tools. Sky has its own message, while hair and dispersion share
        // the segmentation one.
        int[] messages = {R.string.segmentation_error, R.string.sky_not_found, R.string.segmentation_error};
        for (int i = 0; i < tools.length; i++) {
            // Counted before each tool, so the wait ends on that tool's own toast.
            int shown = ShadowToast.shownToastCount();
            tool(tools[i]);
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            idle();
            assertEquals(editor.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            // Each failure must close the progress dialog, open no dispersion dialog and return to
            // NONE.
            assertTrue(!editor.progressDialog.isShowing());
            assertNull(editor.getSupportFragmentManager().findFragmentByTag("dispersionEdit"));
            assertEquals(EditMode.NONE, editor.editMode);
        }
        editor.onBackPressed();
        idle();
        assertTrue(!editor.isFinishing());
    }

    /** Spiral, after the mask step, opens its own dialog: no person from an earlier pick is added as a sticker. */
    void assertSpiralOpensItsDialogWithNoSticker() throws Exception {
        tool(EditMode.SPIRAL);
        dialog("MASK_PEOPLE_CUT").getView().findViewById(R.id.tv_done_mask).performClick();
        assertNotNull(dialog("SpiralDialog_TAG"));
        assertTrue(editor.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void aCancelledAddPeoplePickLeavesSpiralOpeningSpiral() throws Exception {
        open(EditMode.NONE);
        tool(EditMode.ADDPEOPLE);
        // A cancelled pick with no data must return to NONE and show compare again.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(EditMode.NONE, editor.editMode);
        assertEquals(View.VISIBLE, editor.compareMainImage.getVisibility());
        assertSpiralOpensItsDialogWithNoSticker();
    }

    @Test
    public void anAddPeoplePickWithNoOneOnItLeavesSpiralOpeningSpiral() throws Exception {
        open(EditMode.NONE);
        // Installed after open, so the add-people pick gets a photo with no person on it.
        FakeMediaStore.install(new String[]{save(plain(), "plain.png"), "image/png"});
        tool(EditMode.ADDPEOPLE);
        pickPhoto();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        idle();
        assertSpiralOpensItsDialogWithNoSticker();
    }

    @Test
    public void closingAToolsDialogLeavesBackAskingToSaveOrDiscard() throws Exception {
        open(EditMode.NONE);
        // Makes one edit, so back has something to offer to save.
        filtered();
        tool(EditMode.PIXEL);
        dialog(PixelDialog.TAG).getView().findViewById(R.id.imgClose).performClick();
        idle();
        editor.onBackPressed();
        idle();
        assertTrue(!editor.isFinishing());
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("DialogSavePhoto"));
    }

    @Test
    public void leavingBackgroundOrFramesWithBackKeepsAddImageWorking() throws Exception {
        for (EditMode mode : new EditMode[]{EditMode.BACKGROUND_CHANGER, EditMode.FRAMES}) {
            open(EditMode.NONE);
            tool(mode);
            if (mode == EditMode.BACKGROUND_CHANGER) dialog("MASK_PEOPLE_CUT").getView().findViewById(R.id.tv_done_mask).performClick();
            // Uses the dialog's own back handling. The add-image tool must still work afterwards.
            dialog(mode == EditMode.FRAMES ? "FrameImageActivity" : "ChangeBackgroundColor").getDialog().onBackPressed();
            idle();
            tool(EditMode.ADDIMAGE);
            pickPhoto();
            waitFor(() -> !editor.photoEditorView.getStickers().isEmpty());
            assertEquals(1, editor.photoEditorView.getStickers().size());
        }
    }

    @Test
    public void closingTheBrushDropsItsStrokes() throws Exception {
        open(EditMode.NONE);
        tool(EditMode.BRUSH);
        BrushDrawingView brush = editor.bottomBarController.getBrushView();
        stroke(brush);
        assertEquals(1, brush.getStrokes().size());
        click(R.id.imgCloseBrush);
        // Closing the brush clears its strokes at once.
        assertTrue(brush.getStrokes().isEmpty());
    }

    @Test
    public void leavingLightRaysWithBackThenBackAsksToSaveOrDiscard() throws Exception {
        open(EditMode.NONE);
        tool(EditMode.LIGHT_RAY);
        // Back on the light-ray dialog closes it. The editor's next back then must show the save
        // prompt.
        dialog("LIGHT_RAYS").getDialog().onBackPressed();
        idle();
        editor.onBackPressed();
        idle();
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("DialogSavePhoto"));
    }
}
