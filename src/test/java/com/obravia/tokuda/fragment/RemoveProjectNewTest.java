/*
 * Exercises the remove-object tool against a local AI server started inside the test. It covers a
 * painted stroke removed by go, automatic detection with one sticker per object, undo and redo of
 * a result, saving through the quality dialog, and cancelling. It also covers the failures when
 * sign-in is refused, when nothing answers at the server address, and when there is no network.
 * makePhoto builds a fresh host and photo before each test, and stopServer restores the static
 * server URL that the tests change. waitFor is used wherever a result arrives off the main thread.
 */
package com.obravia.tokuda.fragment;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.dalrezo.richads.networking.basesdk.app.MainApp;
import com.dalrezo.richads.networking.utils.PrefsManager;
import com.imagevideostudio.photoeditor.R;
import com.obravia.connect.base.store.BitmapStore;
import com.obravia.libappglobal.base.dialog.MakeDialogQualityAds;
import com.obravia.libappglobal.utils.FragmentUtils;

import com.obravia.photoeditor.collage.main.activity.EditorHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import aiserver.AiServer;

/**
 * The remove-object tool as the editor opens it, on a 160 x 100 grey photo with a red 20 x 20
 * square at (20, 30) and a blue 30 x 30 square at (100, 40). The 320-pixel-wide screen shows it
 * at twice its size.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveProjectNewTest {
    /**
     * Background colour of the test photo; a removed area is expected to come back as exactly this
     * value.
     */
    static final int GREY = Color.rgb(200, 200, 200);
    static final int BLUE = Color.BLUE;

    /**
     * Kept at construction so that stopServer can restore BitmapStore.serverUrl, a static field
     * that outlives the test.
     */
    final String serverUrl = BitmapStore.serverUrl;
    AiServer server;
    AppCompatActivity activity;
    Bitmap photo;
    RemoveProjectNew tool;
    Bitmap saved;

    /**
     * Runs before each test, so a test that replaces or erases photo does it after this setup and
     * before the tool opens.
     */
    @Before
    public void makePhoto() {
        activity = EditorHost.open();
        photo = Bitmap.createBitmap(160, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        fill(20, 30, 20, Color.RED);
        fill(100, 40, 30, BLUE);
    }

    /**
     * Paints a size-by-size square with its top-left corner at (x, y); fill(20, 30, 20, RED)
     * covers columns 20 to 39 and rows 30 to 49.
     */
    void fill(int x, int y, int size, int color) {
        for (int i = x; i < x + size; i++) {
            for (int j = y; j < y + size; j++) {
                photo.setPixel(i, j, color);
            }
        }
    }

    /**
     * The URL is restored first; server stays null in tests that never start one.
     */
    @After
    public void stopServer() {
        BitmapStore.serverUrl = serverUrl;
        if (server != null) {
            server.stop();
        }
    }

    /** The stand-in server up, and the tool open once it has signed in. */
    void openWithServer() throws Exception {
        // Port 0 lets the server pick a free port, which url() reads back; the tool's default
        // credentials let sign-in succeed.
        server = new AiServer(BitmapStore.defaultUserKey, BitmapStore.defaultPassKey, 0);
        BitmapStore.serverUrl = server.url();
        open();
        // The tool signs in by itself once open, so tests wait for a non-empty token before
        // pressing anything that needs the server.
        waitFor(() -> !BitmapStore.getToken().isEmpty());
    }

    void show() {
        // Built from the current photo field, so a test must set photo before calling show.
        tool = new RemoveProjectNew(photo, activity);
        tool.setCallBack(bitmap -> saved = bitmap);
        FragmentUtils.showDialog(activity.getSupportFragmentManager(), tool, "removeProjectNew");
        idle();
    }

    void open() throws Exception {
        show();
        // The drawing view is created after the dialog shows, so the test waits for it before use.
        waitFor(() -> tool.graffitiView != null);
        // Measures and lays out the view at 320 x 200 by hand; with the 160 x 100 photo that is a
        // scale of 2, which the screen coordinates in paintOverRedSquare rely on.
        tool.graffitiView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tool.graffitiView.layout(0, 0, 320, 200);
    }

    /**
     * Clicks a view by id inside the tool's own view, then drains the main looper so the click's
     * posted work runs.
     */
    void click(int id) {
        tool.getView().findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A brush stroke across the red square, as shown on the screen. */
    void paintOverRedSquare() {
        // Screen points (50, 80) to (70, 80) halve to photo points (25, 40) to (35, 40), a line
        // inside the red square's columns 20 to 39 and rows 30 to 49.
        touch(tool.graffitiView, MotionEvent.ACTION_DOWN, 50, 80);
        touch(tool.graffitiView, MotionEvent.ACTION_MOVE, 70, 80);
        touch(tool.graffitiView, MotionEvent.ACTION_UP, 70, 80);
        idle();
    }

    @Test
    public void paintedStrokeIsRemovedByTheServerAndUndoRedoSwapTheResult() throws Exception {
        openWithServer();
        paintOverRedSquare();
        // The DOWN, MOVE, UP sequence must record exactly one path and make the go button visible.
        assertEquals(1, tool.graffitiView.getPathDraw().size());
        assertEquals(View.VISIBLE, tool.goButton.getVisibility());

        click(R.id.fl_go);
        // The history starts with the original photo, so a size of 2 means one result has been
        // added.
        waitFor(() -> tool.bitmapHistory.size() == 2);

        Bitmap result = tool.baseBitmap;
        assertNotSame(photo, result);
        assertEquals(160, result.getWidth());
        assertEquals(100, result.getHeight());
        assertTrue(tool.graffitiView.getPathDraw().isEmpty());
        // Undo and redo must swap the same bitmap objects back in, hence assertSame and not a
        // pixel comparison.
        click(R.id.img_undo);
        assertSame(photo, tool.baseBitmap);
        click(R.id.img_redo);
        assertSame(result, tool.baseBitmap);
    }

    @Test
    public void autoShowsOneStickerPerObjectAndGoRemovesOnlyTheSelectedOne() throws Exception {
        openWithServer();
        click(R.id.ll_auto);
        waitFor(() -> tool.objectStickers.size() == 2);
        assertEquals(4, tool.stickerView.stickers.size()); // background, photo, two objects
        // The count label must show the number of detected objects.
        assertEquals("2", tool.numberText.getText().toString());

        click(R.id.show_ai_view);
        ViewGroup list = tool.objectFragment.getView().findViewById(R.id.ll_objects);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick(); // the red square, found first
        idle();
        assertEquals(1, tool.selectedStickers.size());
        click(R.id.fl_go);
        waitFor(() -> tool.bitmapHistory.size() == 2);

        Bitmap result = tool.currentBitmap;
        // Every pixel of the red square, columns 20 to 39 and rows 30 to 49, must become
        // background grey.
        for (int x = 20; x < 40; x++) {
            for (int y = 30; y < 50; y++) {
                assertEquals(GREY, result.getPixel(x, y));
            }
        }
        // The blue square's opposite corners (100, 40) and (129, 69) must stay blue, so only the
        // selected object is removed.
        assertEquals(BLUE, result.getPixel(100, 40));
        assertEquals(BLUE, result.getPixel(129, 69));
        assertEquals(GREY, result.getPixel(10, 10));
    }

    @Test
    public void autoOnATallPhotoRemovesAllOfTheSelectedObject() throws Exception {
        // Shown 326 pixels high, at a scale that is no whole number.
        photo = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        // On this photo the red square covers rows 200 to 219 and the blue square covers columns
        // 50 to 79, rows 30 to 59.
        fill(20, 200, 20, Color.RED);
        fill(50, 30, 30, BLUE);
        openWithServer();
        click(R.id.ll_auto);
        waitFor(() -> tool.objectStickers.size() == 2);
        click(R.id.show_ai_view);
        ViewGroup list = tool.objectFragment.getView().findViewById(R.id.ll_objects);
        list.getChildAt(0).performClick(); // the blue square, found first
        idle();
        click(R.id.fl_go);
        waitFor(() -> tool.bitmapHistory.size() == 2);

        // The whole blue square must turn grey, so mapping the selection from screen scale back to
        // photo scale must lose no row or column at its edges.
        for (int x = 50; x < 80; x++) {
            for (int y = 30; y < 60; y++) {
                assertEquals(GREY, tool.currentBitmap.getPixel(x, y));
            }
        }
        assertEquals(Color.RED, tool.currentBitmap.getPixel(30, 210));
    }

    @Test
    public void saveAfterUndoHandsBackThePhotoShownNotTheUndoneResult() throws Exception {
        openWithServer();
        click(R.id.ll_auto);
        waitFor(() -> tool.objectStickers.size() == 2);
        click(R.id.show_ai_view);
        ViewGroup list = tool.objectFragment.getView().findViewById(R.id.ll_objects);
        list.getChildAt(1).performClick(); // the blue square
        idle();
        click(R.id.fl_go);
        waitFor(() -> tool.bitmapHistory.size() == 2);
        // Undo makes the original photo the shown one again before saving, and the saved bitmap
        // must match it.
        click(R.id.img_undo);
        click(R.id.img_save_project);
        DialogFragment quality = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MakeDialogQualityAds.TAG);
        // Chooses the normal option of the quality dialog, after which saved is expected to hold
        // the result.
        quality.getView().findViewById(com.dalrezo.richads.R.id.tvNormal).performClick();
        idle();

        // (115, 55) lies inside the blue square, columns 100 to 129 and rows 40 to 69, so blue
        // here shows that the photo from before the removal was saved.
        assertEquals(BLUE, saved.getPixel(115, 55));
    }

    @Test
    public void autoOnAPhotoWithNoObjectsEndsTheLoading() throws Exception {
        // Paints over both squares, leaving nothing to detect; the tool is only built later in
        // show, so it gets this plain photo.
        photo.eraseColor(GREY);
        openWithServer();
        click(R.id.ll_auto);
        // With nothing found, the expected end is the loading image hidden and no stickers.
        waitFor(() -> tool.loadingImage.getVisibility() == View.GONE);

        assertEquals(View.GONE, tool.loadingImage.getVisibility());
        assertTrue(tool.objectStickers.isEmpty());
    }

    @Test
    public void saveHandsBackAPhotoOfTheInputSizeAfterTheQualityDialog() throws Exception {
        openWithServer();
        click(R.id.ll_paint);
        click(R.id.img_save_project);
        DialogFragment quality = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MakeDialogQualityAds.TAG);
        quality.getView().findViewById(com.dalrezo.richads.R.id.tvNormal).performClick();
        idle();

        // The saved photo must keep the input size of 160 x 100, and the tool must be closed
        // afterwards.
        assertEquals(160, saved.getWidth());
        assertEquals(100, saved.getHeight());
        assertFalse(tool.isAdded());
    }

    @Test
    public void cancelWithEditsAsksAndDiscardLeavesWithoutSaving() throws Exception {
        openWithServer();
        click(R.id.ll_paint);
        click(R.id.img_cancel_remove_project);
        // The confirmation dialog is found by its tag; its cancel button discards, so the listener
        // never fires and saved stays null.
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogSavePhoto");
        ask.getView().findViewById(com.obravia.appglobal.R.id.btn_cancel).performClick();
        idle();

        assertNull(saved);
        assertFalse(tool.isAdded());
    }

    @Test
    public void signInRefusedClosesTheToolWithTheConnectionError() throws Exception {
        // A wrong password makes the server refuse sign-in; the tool must then close with the
        // connection-error toast and leave the token empty.
        server = new AiServer(BitmapStore.defaultUserKey, "another password", 0);
        BitmapStore.serverUrl = server.url();
        show();
        waitFor(() -> !tool.isAdded());

        assertFalse(tool.isAdded());
        assertEquals(activity.getString(com.obravia.baseapp.R.string.error_connect), ShadowToast.getTextOfLatestToast());
        assertEquals("", BitmapStore.getToken());
    }

    @Test
    public void serverNotRunningGoAndAutoShowTheFailureAndChangeNothing() throws Exception {
        // Signed in a day ago, so no sign-in is due; nothing answers at the server's address.
        MainApp.getPreferences().edit().putString("TOKEN_API", "token").apply();
        PrefsManager.setTokenUpdateTime(System.currentTimeMillis() - 24 * 3600 * 1000L);
        open();
        paintOverRedSquare();

        // A failed go must leave bitmapHistory at one entry and the same photo object as base, so
        // nothing from the failed request is kept.
        click(R.id.fl_go);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.txt_get_bitmap_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, tool.bitmapHistory.size());
        assertSame(photo, tool.baseBitmap);

        // A failed auto must return to draw mode, show the second failure text and leave the tool
        // open.
        click(R.id.ll_auto);
        waitFor(() -> tool.isDrawMode);
        assertEquals(activity.getString(R.string.txt_get_bitmap_failed_2), ShadowToast.getTextOfLatestToast());
        assertTrue(tool.objectStickers.isEmpty());
        assertTrue(tool.isAdded());
    }

    @Test
    public void withoutNetworkGoAndAutoAskToCheckTheConnection() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, and the need-internet toast is expected as
        // soon as the tool opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open();
        assertEquals(activity.getString(com.obravia.baseapp.R.string.need_internet), ShadowToast.getTextOfLatestToast());

        click(R.id.fl_go);
        // Go must show a dialog titled with the check-internet text; it is dismissed so that the
        // next check sees a new dialog from auto.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals(activity.getString(R.string.txt_check_internet), title.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.ll_auto);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // isDrawMode is read through the class, so it is a static field shared by all instances
        // and carried from test to test.
        assertTrue(RemoveProjectNew.isDrawMode);
        assertEquals(1, tool.bitmapHistory.size());
    }
}
