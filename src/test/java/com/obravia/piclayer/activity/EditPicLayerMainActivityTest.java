/*
 * Tests the layered editor under Robolectric. openAndPick starts the activity on a topic and item
 * index and answers its photo request, code 233, with a PNG written to a temp file.
 * openWithAPerson then waits for the mask editor, presses done and returns the activity's
 * sourceBitmap. assertLayers waits for three layer views: an asset picture, a touch view holding
 * that person and an asset mask, with sampled pixels compared against the asset files. Other tests
 * switch topics through the tabs, the story strip and the pager, and check the double topic's
 * single blended view. They also cover saving to the share screen, the back prompt and refusing
 * photos with no person.
 */
package com.obravia.piclayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obravia.photoeditor.collage.editor.fotoprocess.picker.utils.PermissionUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.libmaskpeople.MaskPeopleDialog;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.cutimage.customview.ImageTouchView;
import com.obravia.photoeditor.collage.main.activity.SaveAndShareActivity;
import com.obravia.piclayer.R;
import com.obravia.piclayer.Util.PositionExtras;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditPicLayerMainActivityTest {
    static final int BACKGROUND = Color.rgb(90, 90, 90);
    static final int PERSON = Color.rgb(230, 170, 120);

    EditPicLayerMainActivity activity;

    @After
    public void tearDown() {
        // The save test turns remove-ad on, so it is set back here for the tests that follow.
        PrefsManager.setRemoveAd(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; work off the main thread gets time too. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms real sleep plus 100 ms of looper time, about 5 s of wall
        // time and 25 s of looper time.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more so that running out of rounds fails the test instead of returning
        // silently.
        assertTrue(condition.getAsBoolean());
    }

    /** A 100 by 100 grey photo with a person of side w in the middle, as a file. */
    File photo(int w) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(BACKGROUND);
        // For w = 40, the range runs from 30 up to 70 exclusive, a 40-pixel square. For w = 3, it
        // runs from 49 up to 52, three pixels. For w = 0, it runs from 50 to 50, so the photo
        // stays plain grey.
        for (int y = 50 - w / 2; y < 50 + (w + 1) / 2; y++) {
            for (int x = 50 - w / 2; x < 50 + (w + 1) / 2; x++) bitmap.setPixel(x, y, PERSON);
        }
        // PNG is lossless, so the exact colours survive the round trip through the file.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor as a story card does, on a topic and item, and answers its photo request. */
    void openAndPick(int topic, int item, File photo) {
        Intent intent = new Intent().putExtra(PositionExtras.positionTitle, topic).putExtra(PositionExtras.positionContent, item);
        activity = Robolectric.buildActivity(EditPicLayerMainActivity.class, intent).setup().get();
        idle();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The editor must ask for the photo with code 233. receiveResult then delivers the picked
        // path to its result handler under that request.
        assertEquals(233, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("SELECTED_PHOTOS_PICLAYER", photo.getAbsolutePath()));
    }

    /** Opens the editor on a photo with a person and keeps the cut the mask editor shows. */
    Bitmap openWithAPerson(int topic, int item) throws Exception {
        openAndPick(topic, item, photo(40));
        // The cut is made off the main thread, so the mask editor appears only after some polling.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("MASK_PEOPLE_CUT") != null);
        MaskPeopleDialog mask = (MaskPeopleDialog) activity.getSupportFragmentManager().findFragmentByTag("MASK_PEOPLE_CUT");
        // The fragment is found before its view is created, so this waits for the view too.
        waitFor(() -> mask.getView() != null);
        mask.getView().findViewById(com.obravia.photoeditor.collage.R.id.tv_done_mask).performClick();
        idle();
        // After done, sourceBitmap holds the cut person, which layer 1 must show as the very same
        // object.
        return activity.sourceBitmap;
    }

    Bitmap shown(int layer) {
        // A missing drawable gives null, so the callers' waits keep polling while assets are still
        // loading.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.parentLayout.getChildAt(layer)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** Waits for the layers' pictures and checks they are the asset's picture and mask about the person. */
    void assertLayers(String picture, Bitmap person, String mask) throws Exception {
        // The assets load asynchronously, so this waits for three children and for the outer two
        // to have pictures.
        waitFor(() -> activity.parentLayout.getChildCount() == 3 && shown(0) != null && shown(2) != null);
        assertSameAsAsset(picture, shown(0));
        assertTrue(activity.parentLayout.getChildAt(1) instanceof ImageTouchView);
        // assertSame: the middle layer must show the activity's own person bitmap, not a copy.
        assertSame(person, shown(1));
        assertSameAsAsset(mask, shown(2));
    }

    void assertSameAsAsset(String path, Bitmap bitmap) throws Exception {
        try (InputStream in = activity.getAssets().open(path)) {
            Bitmap asset = BitmapFactory.decodeStream(in);
            assertEquals(asset.getWidth(), bitmap.getWidth());
            // Widths are compared first, then four sample points, so each asset must be at least
            // 63 pixels wide and 61 high.
            for (int[] p : new int[][]{{1, 1}, {32, 24}, {32, 60}, {62, 32}}) {
                assertEquals(path, asset.getPixel(p[0], p[1]), bitmap.getPixel(p[0], p[1]));
            }
        }
    }

    /** The item strip of the page the pager shows. */
    RecyclerView shownPage() {
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View page = activity.viewPager.getChildAt(i);
            // The pager keeps pages next to the shown one as children too; the shown page is the
            // one whose left edge equals the pager's scroll.
            if (page.getLeft() == activity.viewPager.getScrollX()) return (RecyclerView) page;
        }
        throw new AssertionError("no page shown");
    }

    void tap(RecyclerView strip, int position) {
        idle();
        // Scrolled first because findViewHolderForAdapterPosition gives null for a position that
        // has no bound view.
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void aPersonStandsBetweenTheTopicsPictureAndMask() throws Exception {
        Bitmap person = openWithAPerson(3, 1);

        assertNotNull(person);
        // The layers' container is sized to the full screen width.
        assertEquals(activity.screenWidth, activity.parentLayout.getLayoutParams().width);
        assertLayers(AssetUrls.BLING_PICTURES[1], person, AssetUrls.BLING_MASKS[1]);
    }

    @Test
    public void aStoryCardsItemOpensWithItsLayers() throws Exception {
        // The home page's story cards open items as far as the fifteenth of a topic.
        Bitmap person = openWithAPerson(17, 13);

        assertLayers(AssetUrls.STEAM_PICTURES[13], person, AssetUrls.STEAM_MASKS[13]);
    }

    @Test
    public void aPhotoWithNoPersonIsRefusedAndTheEditorCloses() throws Exception {
        // Too few pixels stand out from the background to be a person.
        openAndPick(0, 0, photo(3));
        // The refusal is a plain Dialog, so this waits until the latest one carries the ok button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.obravia.appglobal.R.id.tv_ok) != null);
        // The mask editor is never opened for a refused photo.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MASK_PEOPLE_CUT"));

        ShadowDialog.getLatestDialog().findViewById(com.obravia.appglobal.R.id.tv_ok).performClick();
        idle();

        // Ok on the refusal message finishes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherTopicOrItemChangesTheLayersAndTheDoubleTopicBlendsByTheSlider() throws Exception {
        Bitmap person = openWithAPerson(0, 0);
        assertLayers(AssetUrls.ANIMAL_PICTURES[0], person, AssetUrls.ANIMAL_MASKS[0]);

        // The tab of another topic, then its second item.
        RecyclerView tabs = activity.findViewById(R.id.recycler_tab_layout_live_sticker);
        // The pager follows the tapped tab, so page 12 is the one shown next.
        tap(tabs, 12);
        assertEquals(12, activity.viewPager.getCurrentItem());
        tap(shownPage(), 1);
        assertLayers(AssetUrls.NEW_YEAR_PICTURES[1], person, AssetUrls.NEW_YEAR_MASKS[1]);

        // The double topic: one view blends the picture, the person and the mask by the slider.
        tap(tabs, 6);
        tap(shownPage(), 0);
        waitFor(() -> activity.doubleView.picture != null);
        // For the double topic, the three layer views give way to one doubleView.
        assertEquals(1, activity.parentLayout.getChildCount());
        assertSame(activity.doubleView, activity.parentLayout.getChildAt(0));
        assertEquals(View.VISIBLE, activity.alphaSeekBar.getVisibility());
        // The mask is scaled to the screen width.
        assertEquals(activity.screenWidth, activity.doubleView.mask.getWidth());

        SeekBar slider = activity.findViewById(com.obravia.photoeditor.collage.R.id.sb_alpha);
        slider.setProgress(100);
        // The slider's progress reaches maskAlpha unchanged: 100 in, 100 out.
        assertEquals(100, activity.doubleView.maskAlpha);
    }

    @Test
    public void saveWritesTheComposedPictureAndOpensTheShareScreen() throws Exception {
        Bitmap person = openWithAPerson(5, 0);
        assertLayers(AssetUrls.CHRISTMAS_PICTURES[0], person, AssetUrls.CHRISTMAS_MASKS[0]);
        PrefsManager.setRemoveAd(true);
        // Granted so that save goes ahead without asking for storage access.
        shadowOf(activity.getApplication()).grantPermissions(PermissionUtils.STORAGE);

        activity.findViewById(R.id.save).performClick();
        Intent[] share = new Intent[1];
        // Each poll takes the next started activity and keeps it only if it is
        // SaveAndShareActivity; the array lets the lambda store it.
        waitFor(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(SaveAndShareActivity.class.getName())) {
                share[0] = started;
            }
            return share[0] != null;
        });

        // The share screen gets the saved file through the same "path" extra that
        // SaveAndShareActivityTest uses.
        Bitmap saved = BitmapFactory.decodeFile(share[0].getStringExtra("path"));
        // The canvas is square, as wide as the screen, even where the bars leave less height.
        assertEquals(activity.screenWidth, saved.getWidth());
        assertEquals(activity.screenWidth, saved.getHeight());
    }

    @Test
    public void backBeforeSavingAsksToSaveOrDiscard() throws Exception {
        openWithAPerson(5, 0);

        activity.onBackPressed();
        idle();
        Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag("DialogSavePhoto");
        assertNotNull(prompt);
        // Cancel on the save prompt discards the picture and finishes the editor.
        prompt.getView().findViewById(com.obravia.appglobal.R.id.btn_cancel).performClick();
        idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTopicFromTheStripShowsItsItemsAndTheirPictures() throws Exception {
        Bitmap person = openWithAPerson(0, 0);

        // Index 11 of the story strip is the magic topic; the flipper must move to the content
        // list and the pager to page 11.
        tap(activity.spiralGroupList, 11);
        assertSame(activity.spiralContentList, activity.viewFlipper.getCurrentView());
        assertEquals(11, activity.viewPager.getCurrentItem());
        tap(activity.spiralContentList, 1);
        assertLayers(AssetUrls.MAGIC_PICTURES[1], person, AssetUrls.MAGIC_MASKS[1]);

        // Tabs tapped after it show their topic's items too, each time.
        RecyclerView tabs = activity.findViewById(R.id.recycler_tab_layout_live_sticker);
        // Repeated for two tabs to check the flipper stays on the content list after each tab
        // change, not just the first.
        for (int tab : new int[]{12, 3}) {
            tap(tabs, tab);
            assertSame(activity.spiralContentList, activity.viewFlipper.getCurrentView());
        }
    }

    @Test
    public void aPhotoWithNoFigureAtAllIsRefusedAndBackOnTheMessageClosesTheEditor() throws Exception {
        // Nothing differs from the background: the segmentation itself fails.
        openAndPick(17, 13, photo(0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.obravia.appglobal.R.id.tv_ok) != null);

        // Back on the message closes the editor just as ok does.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();

        assertTrue(activity.isFinishing());
    }
}
