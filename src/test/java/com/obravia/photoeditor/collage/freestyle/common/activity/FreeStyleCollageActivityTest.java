/*
 * Robolectric tests of the free-style collage screen on the PHONE qualifiers. Each test builds a
 * fresh CollageScreen and drives it as a user would, through bar taps, touch events on the canvas,
 * results from the pickers and clicks in the panels. It then checks sticker matrices, the
 * background drawable, frame pieces and saved files. Tests that download start a PackServer over
 * the stub packs and point AssetUrls.baseUrl and DownloadConfig.baseUrl at it. stopServer restores
 * both hosts after every test and stops any server started. The static helpers at the end are
 * shared by the tests: saved files, sticker-picker results, seek-bar moves, background pages and
 * point checks.
 */
package com.obravia.photoeditor.collage.freestyle.common.activity;

import static com.obravia.photoeditor.collage.freestyle.TouchEvents.touch;
import static com.obravia.photoeditor.collage.freestyle.TouchEvents.waitFor;
import static com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen.cell;
import static com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen.idle;
import static com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen.map;
import static com.obravia.photoeditor.collage.freestyle.common.activity.CollageScreen.photo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrezo.richads.networking.utils.PrefsManager;
import com.obravia.photoeditor.base.data.AssetUrls;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterDialogFragment;
import com.obravia.photoeditor.collage.editor.fotoprocess.crop.CropDialogFragment;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.NewCutoutActivity;
import com.obravia.photoeditor.collage.freestyle.beshield.github.diy_sticker.NewDiystickerActivity;
import com.obravia.photoeditor.collage.freestyle.common.view.BorderedImageSticker;
import com.obravia.photoeditor.collage.freestyle.common.widget.AdjustBarView;
import com.obravia.photoeditor.collage.freestyle.common.widget.BottomBarViewNew;
import com.obravia.photoeditor.collage.freestyle.common.widget.frame.FrameData;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BgpagerItem;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BgViewNew;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.DownloadConfig;
import com.obravia.photoeditor.collage.freestyle.lib.GoogleDownloadServer.ResourceDownloader;
import com.obravia.photoeditor.collage.freestyle.lib.resource.Res;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForBrush;
import com.obravia.photoeditor.collage.freestyle.newsticker.activity.StickerForNew;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.CollageView;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.ScreenAdapter;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;
import com.obravia.photoeditor.collage.freestyle.newsticker.resources.res.StickerBitmapResource;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.StickerCache;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternBgViewNew;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternImgRec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import example.downloads.PackServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CollageScreen.PHONE)
public class FreeStyleCollageActivityTest {
    /**
     * Read when the test instance is built, before any test repoints it, so stopServer can put the
     * shared static host back for the next test.
     */
    public final String assetHost = AssetUrls.baseUrl;
    public final String downloadHost = DownloadConfig.baseUrl;
    /**
     * Null unless the test called startPackHost, which is why stopServer checks it.
     */
    public PackServer server;

    @After
    public void stopServer() {
        AssetUrls.baseUrl = assetHost;
        DownloadConfig.baseUrl = downloadHost;
        if (server != null) {
            server.stop();
        }
    }

    public void startPackHost() throws Exception {
        // Serves the packs from the stubs folder of the working directory.
        server = new PackServer(new File("stubs/example/downloads/packs"), 0).start();
        AssetUrls.baseUrl = server.getBaseUrl();
        // The download base gets a trailing slash and the asset base does not.
        DownloadConfig.baseUrl = server.getBaseUrl() + "/";
    }

    @Test
    public void addedPhotosAppearOnTheCanvas() throws Exception {
        CollageScreen screen = new CollageScreen();
        Uri wide = photo("wide.png", 300, 200, Color.BLUE);
        Uri tall = photo("tall.png", 100, 400, Color.RED);

        screen.addPhotos(wide, tall);

        // photoItems holds the photos in the order they were added, so index 0 is the wide one.
        List<StickerItem> photos = screen.activity.photoItems();
        assertEquals(2, photos.size());
        BorderedImageSticker first = (BorderedImageSticker) photos.get(0).getSticker();
        assertEquals(wide, first.getUri());
        assertEquals(Color.BLUE, first.getBitmap().getPixel(150, 100));
        assertEquals(tall, ((BorderedImageSticker) photos.get(1).getSticker()).getUri());
        // The first lies at the canvas's centre, its longer side half the canvas's width.
        int width = screen.activity.canvas.getWidth();
        int height = screen.activity.canvas.getHeight();
        // (150, 100) is the centre of the 300 by 200 photo, and (300, 100) the middle of its right
        // edge. That edge lies half the shown width from the centre, so a longer side of half the
        // canvas width puts it a quarter of the canvas width away; a 720-pixel canvas gives 180.
        float[] centre = map(photos.get(0), 150, 100);
        assertEquals(width / 2f, centre[0], 0.5f);
        assertEquals(height / 2f, centre[1], 0.5f);
        assertEquals(width / 4f, map(photos.get(0), 300, 100)[0] - centre[0], 0.5f);
    }

    @Test
    public void aPhotoIsMovedScaledTurnedMirroredCopiedAndDeleted() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("photo.png"));
        View canvas = screen.activity.canvas;
        StickerItem item = screen.item(0);
        // The photo's centre on the canvas, (150, 100) of the default 300 by 200 photo; x and y
        // follow it through the gestures.
        float[] centre = map(item, 150, 100);
        float x = centre[0];
        float y = centre[1];

        // One finger drags it 40 right and 20 down.
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 40, y + 20);
        touch(canvas, MotionEvent.ACTION_UP, x + 40, y + 20);
        // x and y now track the moved centre, which the later gestures aim at.
        x += 40;
        y += 20;
        assertPoint(x, y, map(item, 150, 100));

        // Two fingers spread from 40 to 80 apart: twice the size.
        float half = map(item, 300, 100)[0] - x;
        touch(canvas, MotionEvent.ACTION_DOWN, x - 20, y);
        touch(canvas, MotionEvent.ACTION_POINTER_DOWN, x - 20, y, x + 20, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        touch(canvas, MotionEvent.ACTION_POINTER_UP, x - 40, y, x + 40, y);
        touch(canvas, MotionEvent.ACTION_UP, x - 40, y);
        assertPoint(x + 2 * half, y, map(item, 300, 100));

        // Two fingers turn a quarter counter-clockwise: the photo's right edge points up.
        touch(canvas, MotionEvent.ACTION_DOWN, x, y - 40);
        // The fingers start one above the other and end side by side, so the line between them
        // turns a quarter. With y growing downwards, the right edge's middle ends 2 * half above
        // the centre.
        touch(canvas, MotionEvent.ACTION_POINTER_DOWN, x, y - 40, x, y + 40);
        touch(canvas, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        touch(canvas, MotionEvent.ACTION_POINTER_UP, x - 40, y, x + 40, y);
        touch(canvas, MotionEvent.ACTION_UP, x - 40, y);
        assertPoint(x, y - 2 * half, map(item, 300, 100));

        // A tap shows the photo's bar, whose mirror turns it left to right.
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        // A tap without movement selects the photo and puts singlePicBar in place of the bottom
        // bar.
        touch(canvas, MotionEvent.ACTION_UP, x, y);
        assertSame(screen.activity.singlePicBar, screen.activity.bottomContainer.getChildAt(0));
        screen.activity.singlePicBar.findViewById(R.id.btn_mirror).performClick();
        // The mirror flips the photo along its own width, which is now upright on screen, so the
        // edge point moves from above the centre to 2 * half below it.
        assertPoint(x, y + 2 * half, map(item, 300, 100));
        assertTrue(screen.activity.singlePicBar.findViewById(R.id.img_mirror).isSelected());

        // The copy handle lays a copy beside it; the delete handle takes the photo away.
        screen.draw();
        // The handle icons' bounds are only placed by the draw just before, so each handle is read
        // after a draw.
        Rect copy = screen.activity.canvas.getImageTransformPanel().copyIcon.getBounds();
        touch(canvas, MotionEvent.ACTION_DOWN, copy.exactCenterX(), copy.exactCenterY());
        touch(canvas, MotionEvent.ACTION_UP, copy.exactCenterX(), copy.exactCenterY());
        assertEquals(2, screen.activity.photoItems().size());
        StickerItem copied = screen.item(1);
        // step is how far the copy's centre lies right of the original's. The next check shows the
        // copy keeps the original's size, turn and mirror and is shifted by the same step down as
        // right.
        float step = map(copied, 150, 100)[0] - x;
        assertTrue(step > 0);
        assertPoint(x + step, y + 2 * half + step, map(copied, 300, 100));

        screen.draw();
        Rect delete = screen.activity.canvas.getImageTransformPanel().deleteIcon.getBounds();
        touch(canvas, MotionEvent.ACTION_DOWN, delete.exactCenterX(), delete.exactCenterY());
        touch(canvas, MotionEvent.ACTION_UP, delete.exactCenterX(), delete.exactCenterY());
        // Only the copy is left, and with nothing selected the bottom bar comes back.
        assertEquals(List.of(copied), screen.activity.photoItems());
        assertSame(screen.activity.bottomBar, screen.activity.bottomContainer.getChildAt(0));
    }

    @Test
    public void theCopysDeleteHandleOverAnotherPhotoLeavesThatPhoto() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("photo.png"));
        View canvas = screen.activity.canvas;
        StickerItem original = screen.item(0);
        float[] centre = map(original, 150, 100);
        touch(canvas, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(canvas, MotionEvent.ACTION_UP, centre[0], centre[1]);
        screen.draw();
        Rect copy = screen.activity.canvas.getImageTransformPanel().copyIcon.getBounds();
        touch(canvas, MotionEvent.ACTION_DOWN, copy.exactCenterX(), copy.exactCenterY());
        touch(canvas, MotionEvent.ACTION_UP, copy.exactCenterX(), copy.exactCenterY());
        StickerItem copied = screen.item(1);
        // The copy is chosen by a tap on its part that the original does not cover.
        float[] corner = map(copied, 220, 196);
        touch(canvas, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(canvas, MotionEvent.ACTION_UP, corner[0], corner[1]);
        assertSame(copied, screen.activity.getSelectedItem());

        screen.draw();
        Rect delete = screen.activity.canvas.getImageTransformPanel().deleteIcon.getBounds();
        // The copy's delete handle lies over the original, so the tap must go to the handle, not
        // to the photo beneath it.
        assertTrue(original.containsPoint(delete.exactCenterX(), delete.exactCenterY()));
        touch(canvas, MotionEvent.ACTION_DOWN, delete.exactCenterX(), delete.exactCenterY());
        touch(canvas, MotionEvent.ACTION_UP, delete.exactCenterX(), delete.exactCenterY());
        assertEquals(List.of(original), screen.activity.photoItems());
        // Deleting the copy leaves the screen open.
        assertTrue(!screen.activity.isFinishing());
    }

    @Test
    public void photosFillATemplateWhoseRatioBorderRoundingAndPaddingChange() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("red.png", 300, 200, Color.RED), photo("green.png", 300, 200, Color.GREEN));
        screen.tap(BottomBarViewNew.templeLabel);

        // The free canvas, then the templates with two cells, each shown with the photos.
        assertEquals(List.of("shape_2.json", "tilt_2.json"), screen.activity.templates);
        // The free-canvas entry plus the two templates with two cells.
        assertEquals(3, screen.activity.templateAdapter.getItemCount());
        // Position 2 is tilt_2.json, after the free entry and shape_2.json; its second cell shows
        // the second, green photo.
        CollageState thumbnail = screen.activity.templateAdapter.puzzles.get(2);
        assertEquals(Color.GREEN, thumbnail.getImageLayouts().get(1).getmBitmap().getPixel(0, 0));

        cell(screen.activity.templateList, 2).performClick();
        idle();
        CollageView collage = screen.activity.collageView;
        assertEquals(View.VISIBLE, collage.getVisibility());
        List<ImageLayout> cells = collage.getLayoutPuzzle().getImageLayouts();
        assertEquals(Color.RED, cells.get(0).getmBitmap().getPixel(0, 0));
        assertEquals(Color.GREEN, cells.get(1).getmBitmap().getPixel(0, 0));
        // While a template is shown, the photos on the free canvas are hidden.
        assertFalse(screen.item(0).visible);

        // A square collage: the template is laid out again, on the square.
        screen.tap(BottomBarViewNew.scaleLabel);
        // Position 1 of the ratio list is 1:1, so the box becomes a square and the template is
        // laid out on it again.
        cell(screen.activity.scaleLayout.recyclerView, 1).performClick();
        idle();
        int side = screen.activity.collageBox.getWidth();
        assertEquals(side, screen.activity.collageBox.getHeight());
        RectF second = new RectF();
        collage.getLayoutPuzzle().getImageLayouts().get(1).getLocationRect(second);
        // The second cell reaches the square's right and bottom edges, to within a pixel.
        assertEquals(side, second.right, 1);
        assertEquals(side, second.bottom, 1);

        // The border item of a template adjusts its cells.
        screen.tap(BottomBarViewNew.borderLabel);
        AdjustBarView bar = screen.activity.adjustBar;
        slide(bar.innerSeekBar, 40);
        // The inner bar at 40 gives a padding of 20 scaled by ScreenAdapter's scaleX, and the
        // round bar at 50 gives a round scale of 0.25.
        assertEquals(ScreenAdapter.getInstance().scaleX(20), collage.getPaddingLayout(), 0.01f);
        slide(bar.roundSeekBar, 50);
        assertEquals(0.25f, collage.getLayoutRoundScale(), 0.001f);
        // The padding button turns the padding off and, on a second click, back to the 20 it had.
        bar.paddingModelButton.performClick();
        assertEquals(0, collage.getPaddingLayout(), 0);
        bar.paddingModelButton.performClick();
        assertEquals(ScreenAdapter.getInstance().scaleX(20), collage.getPaddingLayout(), 0.01f);

        // The first entry puts the photos back on the canvas.
        screen.tap(BottomBarViewNew.templeLabel);
        cell(screen.activity.templateList, 0).performClick();
        // Entry 0 hides the collage view and shows the canvas photos again.
        assertEquals(View.GONE, collage.getVisibility());
        assertTrue(screen.item(0).visible);
    }

    @Test
    public void theRatioSizesTheCollage() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.tap(BottomBarViewNew.scaleLabel);
        View area = screen.activity.collageArea;
        View box = screen.activity.collageBox;

        // Position 1 is 1:1 (after "no ratio"), position 3 is 9:16.
        cell(screen.activity.scaleLayout.recyclerView, 1).performClick();
        idle();
        // For 1:1 the side is the smaller of the area's width and height.
        int side = Math.min(area.getWidth(), area.getHeight());
        assertEquals(side, box.getWidth());
        assertEquals(side, box.getHeight());

        cell(screen.activity.scaleLayout.recyclerView, 3).performClick();
        idle();
        assertEquals(area.getHeight(), box.getHeight());
        // 9:16 fills the area's height and takes 9/16 of it as width, by integer division: a
        // 1000-pixel height gives 562.
        assertEquals(area.getHeight() * 9 / 16, box.getWidth());

        cell(screen.activity.scaleLayout.recyclerView, 0).performClick();
        idle();
        // Position 0, no ratio, lets the box fill the whole area again.
        assertEquals(area.getWidth(), box.getWidth());
        assertEquals(area.getHeight(), box.getHeight());
    }

    @Test
    public void aPhotoAColourAndADownloadedPackBecomeTheBackground() throws Exception {
        // The pack host is started and both base URLs repointed before the screen is built.
        startPackHost();
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("photo.png", 300, 200, Color.GREEN));
        screen.tap(BottomBarViewNew.backgroundLabel);
        BgViewNew panel = screen.activity.bgView;

        // Page 0: the screen's photos, after the add tile.
        BgpagerItem home = page(panel, 0);
        // The home page's list fills later, so the test waits for its two items: the add tile and
        // the one photo.
        waitFor(() -> home.homeAdapter.getItemCount() == 2);
        cell(home.listView, 1).performClick();
        Bitmap photo = ((BitmapDrawable) screen.activity.background.getDrawable()).getBitmap();
        assertEquals(300, photo.getWidth());
        // The background becomes a bitmap of the photo at its own 300-pixel width.
        assertEquals(Color.GREEN, photo.getPixel(10, 10));

        // Page 1: the colours; the third is #bbbbbb.
        cell(page(panel, 1).listView, 2).performClick();
        assertEquals(Color.parseColor("#bbbbbb"), ((ColorDrawable) screen.activity.background.getDrawable()).getColor());

        // Page 2: the gradient pack, downloaded from the pack host, then listed and picked.
        BgpagerItem gradient = page(panel, 2);
        // The gradient pack has not been downloaded, so its page shows the download layout instead
        // of the list.
        assertEquals(View.VISIBLE, gradient.downloadLayout.getVisibility());
        gradient.downView.performClick();
        // The list is shown only once the download has finished, which is what the test waits for.
        waitFor(() -> gradient.listView.getVisibility() == View.VISIBLE);
        // The downloaded pack lists 27 backgrounds.
        assertEquals(27, gradient.bgAdapter.getItemCount());
        idle();
        cell(gradient.listView, 0).performClick();
        Bitmap tiled = ((BitmapDrawable) screen.activity.background.getDrawable()).getBitmap();
        // The picked background is a 480-pixel-wide bitmap, and its file is kept in the pack's
        // background folder.
        assertEquals(480, tiled.getWidth());
        assertTrue(new File(ResourceDownloader.getBackgroundDir("gradient"), "1.jpg").isFile());
    }

    @Test
    public void aPackDownloadThatFailsCanBeTriedAgain() throws Exception {
        startPackHost();
        CollageScreen screen = new CollageScreen();
        screen.tap(BottomBarViewNew.backgroundLabel);
        BgpagerItem gradient = page(screen.activity.bgView, 2);

        // The host has no pack under this path, so the download fails.
        AssetUrls.baseUrl = server.getBaseUrl() + "/missing";
        gradient.downView.performClick();
        // After the failure the download layout is shown again and its button stays clickable, so
        // the user can try again.
        waitFor(() -> gradient.downLayout.getVisibility() == View.VISIBLE);
        assertTrue(gradient.downView.isClickable());
    }

    @Test
    public void aPatternOfThePatternPanelOverItsColourIsTheBackground() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.tap(BottomBarViewNew.patternLabel);
        PatternBgViewNew panel = screen.activity.patternView;
        // Page 1 of the pattern panel; CollageScreen.patternPage shows it and returns its grid.
        PatternImgRec foto = screen.patternPage(1);

        cell(foto.recyclerView, 4).findViewById(R.id.item_icon).performClick();
        Bitmap pattern = ((BitmapDrawable) screen.activity.background.getDrawable()).getBitmap();
        // The pattern is drawn at the collage box's size, and its top-left pixel is the colour
        // under the pattern.
        assertEquals(screen.activity.collageBox.getWidth(), pattern.getWidth());
        assertEquals(screen.activity.collageBox.getHeight(), pattern.getHeight());
        assertEquals(Color.parseColor("#0b78a0"), pattern.getPixel(0, 0));

        // randomColor opens the colour page, which sets the static colorRec used next.
        panel.randomColor.performClick();
        idle();
        cell(PatternBgViewNew.colorRec.bgColorRecycler, 2).findViewById(R.id.item_icon).performClick();
        Bitmap recoloured = ((BitmapDrawable) screen.activity.background.getDrawable()).getBitmap();
        // The third colour redraws the same pattern over white.
        assertEquals(Color.WHITE, recoloured.getPixel(0, 0));
    }

    @Test
    public void aFreeFrameIsDrawnAndAPremiumOneDownloadsAndIsDrawn() throws Exception {
        startPackHost();
        CollageScreen screen = new CollageScreen();
        screen.tap(BottomBarViewNew.frameLabel);
        idle();
        // The frames of the catalogue the screen uses, read after the panel has filled it.
        List<FrameData> frames = FrameData.getInstance().getFrames();

        // Frame 52 is free: one piece over the whole collage.
        cell(screen.activity.frameView.recs[0].recyclerView, 1).performClick();
        // The canvas holds the frame's own asset list, the same object, not a copy.
        assertSame(frames.get(1).getAssets(), screen.activity.canvas.getList());
        screen.draw();
        // Drawing places the free frame's one piece over the whole canvas.
        assertEquals(new Rect(0, 0, screen.activity.canvas.getWidth(), screen.activity.canvas.getHeight()),
                screen.activity.canvas.placedBitmaps.get(0).rect);

        // Frame 68 is premium: downloaded first, then drawn from the download.
        FrameData premium = frames.get(5);
        // Index 5 of the catalogue is frame 68, which needs a download before it can be used.
        assertEquals(68, premium.frameId);
        assertTrue(premium.needsDownload);
        cell(screen.activity.frameView.recs[0].recyclerView, 5).performClick();
        // The canvas switches to the premium frame's assets only after the download, so the test
        // waits for that.
        waitFor(() -> screen.activity.canvas.getList() == premium.getAssets());
        // The downloaded piece is kept under the frames path at .framer/68.
        assertTrue(new File(ResourceDownloader.getFramePath("/.framer/68/68_1.png")).isFile());
        screen.draw();
        assertEquals(1, screen.activity.canvas.placedBitmaps.size());
    }

    @Test
    public void pickedStickersABrushStickerAndADiyStickerAreAddedToTheCanvas() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("photo.png"));

        screen.tap(BottomBarViewNew.stickerLabel);
        // pick stands for the sticker picker: it fills StickerCache with the two assets and
        // answers with RESULT_CANCELED and no data.
        pick(screen, StickerForNew.class, FreeStyleCollageActivity.REQUEST_STICKER, "stickers/foto/1.png",
                "stickers/emoji/1.webp");
        // The photo plus the two picked stickers.
        assertEquals(3, screen.activity.canvas.controller.getItemCount());
        // Picked stickers are added after the photo, so index 2 is the second one, of type
        // "default".
        assertEquals("default", screen.item(2).getSticker().type);
        // The selection is cleared once the stickers are on the canvas.
        assertTrue(StickerCache.selectedStickers.isEmpty());

        screen.tap(BottomBarViewNew.brushLabel);
        pick(screen, StickerForBrush.class, FreeStyleCollageActivity.REQUEST_BRUSH,
                "brushsticker/brush_muscle1/1.webp");
        // A brush sticker lies under everything else.
        assertEquals("brush", screen.item(0).getSticker().type);

        // A brush sticker goes to index 0, under the photo and the other stickers.
        screen.tap(BottomBarViewNew.diyLabel);
        // The DIY item opens NewDiystickerActivity for a result.
        ShadowActivity.IntentForResult diy = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(NewDiystickerActivity.class.getName(), diy.intent.getComponent().getClassName());
        Uri cutout = photo("diy_1.png", 80, 60, Color.RED);
        ArrayList<String> paths = new ArrayList<>(List.of(cutout.getPath()));
        // The answer is built as that sheet finishes: RESULT_CANCELED with the chosen path in a
        // list under "data".
        shadowOf(screen.activity).receiveResult(diy.intent, Activity.RESULT_CANCELED,
                new Intent().putStringArrayListExtra("data", paths));
        // A DIY sticker goes to the secondary items, with type "fordiy" and the width of its 80 by
        // 60 bitmap.
        assertEquals(1, screen.activity.canvas.controller.getSecondaryItems().size());
        assertEquals("fordiy", screen.activity.canvas.controller.getSecondaryItems().get(0).getSticker().type);
        assertEquals(80, screen.activity.canvas.controller.getSecondaryItems().get(0).width);
    }

    @Test
    public void theCollageIsSavedAsAnImageFile() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("photo.png"));
        // The files already in the save folder are noted first, so only the file this save writes
        // is counted.
        List<File> before = saved();

        screen.activity.findViewById(R.id.btn_save).performClick();

        List<File> saved = saved();
        saved.removeAll(before);
        assertEquals(1, saved.size());
        assertEquals(screen.activity.getString(R.string.collage_saved, saved.get(0).getPath()),
                ShadowToast.getTextOfLatestToast());
        Bitmap image = BitmapFactory.decodeFile(saved.get(0).getPath());
        View box = screen.activity.collageBox;
        // The saved image's longer side is LowMemoryCheck.outSizeInt, and its width over its
        // height matches the collage box's to within 0.01.
        assertEquals(LowMemoryCheck.outSizeInt, Math.max(image.getWidth(), image.getHeight()));
        assertEquals((float) box.getWidth() / box.getHeight(), (float) image.getWidth() / image.getHeight(), 0.01f);
    }

    @Test
    public void theBorderItemOfTheFreeCanvasGoesThroughTheFourBorders() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("photo.png"));
        BorderedImageSticker photo = (BorderedImageSticker) screen.item(0).getSticker();

        screen.tap(BottomBarViewNew.borderLabel);
        // On the free canvas the first tap on the border item sets fill mode 1 and marks the item
        // with previewIndex 1; the photo then shows a new 300-pixel-wide bitmap instead of its
        // own.
        assertEquals(1, photo.fillMode);
        assertEquals(1, screen.activity.bottomBar.adapter.previewIndex);
        assertEquals(300, photo.displayBitmap.getWidth());
        assertTrue(photo.displayBitmap != photo.getBitmap());
        // Three more taps go through modes 2 and 3 and back to 0, where the photo shows its own
        // bitmap again.
        for (int i = 0; i < 3; i++) {
            screen.tap(BottomBarViewNew.borderLabel);
        }
        assertEquals(0, photo.fillMode);
        assertSame(photo.getBitmap(), photo.displayBitmap);
        // A photo added later gets the border in use.
        screen.tap(BottomBarViewNew.borderLabel);
        // A fifth tap sets mode 1 again, and the photo added after it gets mode 1 as well.
        screen.addPhotos(photo("second.png"));
        assertEquals(1, ((BorderedImageSticker) screen.item(1).getSticker()).fillMode);
    }

    @Test
    public void thePhotosBarFiltersAndCropsThePhotoOnTheCanvasAndInATemplateCell() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("one.png", 300, 200, Color.RED), photo("two.png", 300, 200, Color.GREEN));
        float[] centre = map(screen.item(1), 150, 100);
        touch(screen.activity.canvas, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(screen.activity.canvas, MotionEvent.ACTION_UP, centre[0], centre[1]);

        // The filter screen reads the pixels of the photo's thumbnail, which the tests' graphics mode
        // keeps only for a photo whose shorter side is the thumbnail's (150).
        int[] pixels = new int[200 * 150];
        // A 200 by 150 green bitmap, whose shorter side is 150, replaces the selected second
        // photo's bitmap.
        Arrays.fill(pixels, Color.GREEN);
        screen.item(1).getSticker().setBitmap(Bitmap.createBitmap(pixels, 200, 150, Bitmap.Config.ARGB_8888));
        screen.activity.singlePicBar.findViewById(R.id.btn_adjust).performClick();
        idle();
        Bitmap filtered = CollageScreen.bitmap(120, 80, Color.YELLOW);
        ((FilterDialogFragment) screen.activity.getSupportFragmentManager().findFragmentByTag("FilterDialogFragment"))
                .listener.onFilterSaved(filtered);
        assertSame(filtered, screen.item(1).getSticker().getBitmap());
        // The sticker takes the new bitmap, and its width follows that bitmap's 120.
        assertEquals(120, screen.item(1).width);

        // In a template, the bar acts on the chosen cell.
        screen.tap(BottomBarViewNew.templeLabel);
        // Position 1 is the first template, shape_2.json.
        cell(screen.activity.templateList, 1).performClick();
        idle();
        ImageLayout first = screen.activity.collageView.getLayoutPuzzle().getImageLayouts().get(0);
        // Selecting a cell of the template shows singlePicBar for that cell.
        screen.activity.collageView.onLayoutSelected(first);
        assertSame(screen.activity.singlePicBar, screen.activity.bottomContainer.getChildAt(0));
        screen.activity.singlePicBar.findViewById(R.id.btn_crop).performClick();
        idle();
        Bitmap cropped = CollageScreen.bitmap(100, 100, Color.BLUE);
        ((CropDialogFragment) screen.activity.getSupportFragmentManager().findFragmentByTag("CropDialogFragment"))
                .listener.onCropResult(cropped, CropDialogFragment.CropMode.NORMAL);
        assertSame(cropped, first.getmBitmap());
        screen.activity.singlePicBar.findViewById(R.id.btn_mirror).performClick();
        // In a template the mirror sets a flag on the cell's photo record.
        assertTrue(first.getBitwithuri().flippedHorizontal);
        screen.activity.singlePicBar.findViewById(R.id.btn_hide).performClick();
        // Hiding the bar brings the bottom bar back.
        assertSame(screen.activity.bottomBar, screen.activity.bottomContainer.getChildAt(0));
    }

    @Test
    public void aPhotoAddedToATemplateGoesBackToTheFreeCanvasAndThreePhotosHaveNoTemplate() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("one.png"), photo("two.png"));
        screen.tap(BottomBarViewNew.templeLabel);
        cell(screen.activity.templateList, 1).performClick();

        // A third photo added while a template is shown sets templateIndex back to 0, hides the
        // collage view and shows the canvas photos.
        screen.addPhotos(photo("three.png"));

        assertEquals(0, screen.activity.templateIndex);
        assertEquals(View.GONE, screen.activity.collageView.getVisibility());
        assertTrue(screen.item(0).visible);
        screen.tap(BottomBarViewNew.templeLabel);
        // With three photos only the free-canvas entry is listed, as no template here has three
        // cells.
        assertEquals(1, screen.activity.templateAdapter.getItemCount());
    }

    @Test
    public void theDiyPageOfThePatternsAsksForAPhotoCutsItOutAndListsIt() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.tap(BottomBarViewNew.patternLabel);
        PatternImgRec diy = screen.patternPage(0);
        // With no DIY stickers the page lists only its add tile.
        assertEquals(1, diy.patternAdapter.getItemCount());

        cell(diy.recyclerView, 0).findViewById(R.id.item_icon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen.activity).getNextStartedActivityForResult();
        // The tile asks for a photo with REQUEST_PATTERN_IMAGE.
        assertEquals(FreeStyleCollageActivity.REQUEST_PATTERN_IMAGE, pick.requestCode);
        Uri photo = photo("photo.png");
        shadowOf(screen.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        ShadowActivity.IntentForResult cutout = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(NewCutoutActivity.class.getName(), cutout.intent.getComponent().getClassName());
        assertEquals(photo.toString(), cutout.intent.getStringExtra("uri"));
        // The cut-out screen keeps the cut-out among the DIY stickers, then answers.
        File small = new File(screen.activity.getFilesDir() + NewDiystickerActivity.smallStickerDirPath, "diy_1.png");
        // The small copy is written into the folder NewDiystickerActivity.smallStickerDirPath
        // names under the files dir.
        small.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(small)) {
            CollageScreen.bitmap(40, 30, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // REQUEST_CUTOUT is passed as the result code, with the cut-out's path under "data".
        shadowOf(screen.activity).receiveResult(cutout.intent, FreeStyleCollageActivity.REQUEST_CUTOUT,
                new Intent().putExtra("data", small.getPath()));
        idle();
        // The page now lists the new cut-out after the add tile.
        assertEquals(2, diy.patternAdapter.getItemCount());
    }

    @Test
    public void theLayoutPageSetsThePatternsLayoutTheAdjustPageTheLevelOfItsModeAndCloseUndoes() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.tap(BottomBarViewNew.patternLabel);
        PatternBgViewNew panel = screen.activity.patternView;
        cell(screen.patternPage(1).recyclerView, 4).findViewById(R.id.item_icon).performClick();

        panel.randomLayout.performClick();
        idle();
        // Layouts and levels count from 1.
        cell(PatternBgViewNew.layoutRec.recyclerView, 3).performClick();
        // Position 3 of the layout page gives layout 4.
        assertEquals(4, screen.activity.patternLayout);

        panel.randomSeekbar.performClick();
        idle();
        // rotateView is clicked before the level is picked from the adjust page.
        PatternBgViewNew.changeRec.rotateView.performClick();
        cell(PatternBgViewNew.changeRec.recyclerView, 5).performClick();
        // Position 5 gives level 6, which lands in the third slot while the others stay 0, and the
        // layout stays 4.
        assertArrayEquals(new int[]{0, 0, 6, 0}, screen.activity.patternLevels);
        assertEquals(4, screen.activity.patternLayout);

        // Closing the panel without keeping the pick gives back the background it found.
        panel.finishClose.performClick();
        // finishClose closes without keeping the pick: the background goes back to none, as before
        // the pattern, and the panel leaves the container.
        idle();
        assertEquals(null, screen.activity.background.getDrawable());
        assertEquals(0, screen.activity.panelContainer.getChildCount());
    }

    @Test
    public void aDownloadedPremiumFrameIsDrawnWithoutAnotherDownloadAndCloseGoesBackToTheKeptFrame()
            throws Exception {
        // Frame 68 already downloaded; no pack host runs.
        File folder = new File(ResourceDownloader.getFramePath("/.framer/68"));
        // Frame 68 is laid out as a download leaves it: its json lists the one piece, copied from
        // the stub pack; no host runs, so a download would fail.
        folder.mkdirs();
        Files.write(new File(folder, "68.json").toPath(), "[\"68_1.png\"]".getBytes());
        Files.copy(new File("stubs/example/downloads/packs/newFramer_2/68/68_1.png").toPath(),
                new File(folder, "68_1.png").toPath());
        CollageScreen screen = new CollageScreen();
        screen.tap(BottomBarViewNew.frameLabel);
        idle();
        List<FrameData> frames = FrameData.getInstance().getFrames();
        RecyclerView list = screen.activity.frameView.recs[0].recyclerView;

        cell(list, 5).performClick();
        // The canvas takes the downloaded frame's assets at once, with no wait.
        assertSame(frames.get(5).getAssets(), screen.activity.canvas.getList());
        // The finish button keeps frame 68.
        screen.activity.frameView.finishButton.performClick();

        cell(list, 1).performClick();
        assertSame(frames.get(1).getAssets(), screen.activity.canvas.getList());
        // Close drops the unkept pick of frame 1 and goes back to the kept frame 68, and the panel
        // leaves the container.
        screen.activity.frameView.closeButton.performClick();
        assertSame(frames.get(5).getAssets(), screen.activity.canvas.getList());
        assertEquals(0, screen.activity.panelContainer.getChildCount());
    }

    @Test
    public void anEmptyCollageIsNotSaved() throws Exception {
        CollageScreen screen = new CollageScreen();
        List<File> before = saved();
        screen.activity.findViewById(R.id.btn_save).performClick();
        // With no photo the save shows collage_no_photo and writes no file.
        assertEquals(screen.activity.getString(R.string.collage_no_photo), ShadowToast.getTextOfLatestToast());
        assertEquals(before, saved());
    }

    @Test
    public void photosFromTheMultiPhotoPickerAreLaidOutAsTheAddImageItemLaysThem() throws Exception {
        Uri wide = photo("wide.png", 300, 200, Color.BLUE);
        Uri tall = photo("tall.png", 100, 400, Color.RED);
        CollageScreen added = new CollageScreen();
        added.addPhotos(wide, tall);
        // The picked photos come as the multi-photo picker sends them: a ClipData with no label in
        // the screen's starting intent.
        ClipData clip = ClipData.newRawUri(null, wide);
        clip.addItem(new ClipData.Item(tall));
        Intent picked = new Intent();
        picked.setClipData(clip);

        // The screen is built with that intent, so the photos are added at startup rather than
        // through the add-photo item.
        FreeStyleCollageActivity screen = Robolectric.buildActivity(FreeStyleCollageActivity.class, picked).setup().get();
        idle();

        // Both photos must end with the same matrix as those added through the add-photo item,
        // value by value to within 0.01.
        for (int i = 0; i < 2; i++) {
            float[] expected = new float[9];
            float[] laid = new float[9];
            added.item(i).computeMatrix().getValues(expected);
            screen.canvas.controller.getItems().get(i).computeMatrix().getValues(laid);
            assertArrayEquals(expected, laid, 0.01f);
        }
    }

    /**
     * The files in the folder the user saves to.
     */
    public static List<File> saved() {
        // listFiles gives null when the folder does not exist yet, which counts as no files; the
        // list can change, so a caller can removeAll from it.
        File[] files = new File(PrefsManager.getSavePath()).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(List.of(files));
    }

    /**
     * Checks that the bar's item opened the picker, then hands back the stickers of these assets
     * as the picker does when it closes.
     */
    public static void pick(CollageScreen screen, Class<?> picker, int requestCode, String... assets) {
        // The picker must have been started for a result with the given request code.
        ShadowActivity.IntentForResult opened = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), opened.intent.getComponent().getClassName());
        assertEquals(requestCode, opened.requestCode);
        for (String asset : assets) {
            StickerBitmapResource resource = new StickerBitmapResource();
            resource.setContext(screen.activity);
            // Each asset serves as both icon and image, read from the app's assets.
            resource.setIconFileName(asset);
            resource.setImageFileName(asset);
            resource.setImageType(Res.SourceType.ASSERT);
            StickerCache.selectedStickers.add(asset);
            StickerCache.stickerMap.put(asset, resource);
        }
        // The screen reads the picked stickers from StickerCache, not from the result, so the
        // result carries no data.
        shadowOf(screen.activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
    }

    /**
     * Moves the seek bar as a finger does.
     */
    public static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone is followed by a call to the listener with fromUser set to true, as a
        // finger's move reports it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    public static BgpagerItem page(BgViewNew panel, int index) {
        // The page is switched without a smooth scroll, and idling lets the pager create it before
        // the adapter's items are read.
        panel.pager.setCurrentItem(index, false);
        idle();
        return panel.pagerAdapter.items[index];
    }

    public static void assertPoint(float x, float y, float[] point) {
        // Canvas points are checked to within half a pixel.
        assertEquals(x, point[0], 0.5f);
        assertEquals(y, point[1], 0.5f);
    }

    @Test
    public void backClosesThePanelShownBeforeItLeavesTheCollage() throws Exception {
        CollageScreen screen = new CollageScreen();
        screen.addPhotos(photo("photo.png"));
        screen.tap(BottomBarViewNew.backgroundLabel);

        screen.activity.onBackPressed();
        // The first back press only closes the open panel; the screen and its photo stay.
        assertEquals(0, screen.activity.panelContainer.getChildCount());
        assertFalse(screen.activity.isFinishing());
        assertEquals(1, screen.activity.photoItems().size());

        screen.activity.onBackPressed();
        // With no panel open, back leaves the collage.
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void aBarBuiltAgainKeepsOneRowWithTheNewItems() throws Exception {
        BottomBarViewNew bar = new CollageScreen().activity.bottomBar;

        // Rebuilding the bar keeps a single child, its recycler view, with the same adapter on it.
        bar.onConfigChanged(1, 16, false);

        assertEquals(1, bar.getChildCount());
        assertSame(bar.adapter, bar.recyclerView.getAdapter());
    }
}
