package com.obravia.photoeditor.collage.freestyle.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obravia.photoeditor.collage.freestyle.common.widget.BottomBarViewNew;
import com.obravia.photoeditor.collage.freestyle.common.widget.frame.FrameData;
import com.obravia.photoeditor.collage.freestyle.common.widget.newbgview.BgResourceManager;
import com.obravia.photoeditor.collage.freestyle.lib.sticker.core.StickerItem;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternBgViewNew;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternImgRec;
import com.obravia.photoeditor.collage.freestyle.pattern.PatternImgViewpager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The collage screen opened as the home screen opens it, and the user's steps on it.
 */
public class CollageScreen {
    /** A phone tall enough for the tallest panel (the pattern's) above the collage. */
    public static final String PHONE = "w360dp-h760dp";

    public final FreeStyleCollageActivity activity;

    public CollageScreen() {
        // The pattern panel keeps its pages in statics, which outlive a screen as they outlive a
        // test.
        PatternBgViewNew.imgViewpager = null;
        PatternBgViewNew.layoutRec = null;
        PatternBgViewNew.changeRec = null;
        PatternBgViewNew.colorRec = null;
        PatternImgViewpager.positionState = new int[]{0, 0};
        // So do the catalogues of the frames and the backgrounds, which read what is downloaded.
        FrameData.INSTANCE = null;
        BgResourceManager.instance = null;
        activity = Robolectric.buildActivity(FreeStyleCollageActivity.class).setup().get();
        idle();
    }

    /**
     * Taps the bottom bar's item with this label.
     */
    public void tap(String label) {
        RecyclerView list = activity.bottomBar.recyclerView;
        int position = Arrays.asList(activity.bottomBar.defaultLabels).indexOf(label);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Adds the photos the way the add-photo item does: it asks the gallery, which hands them
     * back.
     */
    public void addPhotos(Uri... photos) {
        tap(BottomBarViewNew.addImageLabel);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("photos", photos[0]);
        for (int i = 1; i < photos.length; i++) {
            clip.addItem(new ClipData.Item(photos[i]));
        }
        data.setClipData(clip);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * The grid of one category of the open pattern panel's first page, shown.
     */
    public PatternImgRec patternPage(int index) {
        PatternBgViewNew.imgViewpager.viewPager.setCurrentItem(index, false);
        idle();
        return PatternBgViewNew.imgViewpager.pageViews[index];
    }

    /**
     * Draws the canvas once, as the screen does, which places the handles and the frame.
     */
    public void draw() {
        activity.canvas.draw(new Canvas(Bitmap.createBitmap(activity.canvas.getWidth(),
                activity.canvas.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    public StickerItem item(int index) {
        return activity.canvas.controller.getItems().get(index);
    }

    /**
     * Where a point of the sticker's bitmap is on the canvas.
     */
    public static float[] map(StickerItem item, float x, float y) {
        float[] point = {x, y};
        item.computeMatrix().mapPoints(point);
        return point;
    }

    /**
     * The item's view, once the list has caught up with its adapter and shows it.
     */
    public static View cell(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Bitmap bitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * A photo file of one colour.
     */
    public static Uri photo(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = bitmap(width, height, color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static Uri photo(String name) throws Exception {
        return photo(name, 300, 200, Color.BLUE);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
