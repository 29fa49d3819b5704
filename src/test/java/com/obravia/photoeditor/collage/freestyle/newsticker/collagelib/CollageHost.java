package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.core.ImageLayout;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageJsonParser;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.PuzzleLayoutBuilder;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * A collage of 1000 x 1000 px (one design unit a pixel) in a host activity, built from a template
 * of the app's assets as the collage screen builds it.
 */
public class CollageHost {
    public final Activity activity;
    public final CollageView collageView;
    public final CollageState puzzle;

    public CollageHost(String template) throws Exception {
        this(null, template);
    }

    /**
     * A collage of the given template, or of the template in the named asset when it is null.
     */
    public CollageHost(JSONObject template, String asset) throws Exception {
        ScreenAdapter.setScreenSize(1000, 1000);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        puzzle = parse(activity, template != null ? template : new JSONObject(asset(activity, asset)));
        RelativeLayout root = new RelativeLayout(activity);
        collageView = new CollageView(activity, null);
        root.addView(collageView, new RelativeLayout.LayoutParams(1000, 1000));
        activity.setContentView(root);
        collageView.setLayoutPuzzle(puzzle);
        idle();
    }

    public static CollageState parse(Context context, String template) throws Exception {
        return parse(context, new JSONObject(asset(context, template)));
    }

    public static CollageState parse(Context context, JSONObject template) {
        PuzzleLayoutBuilder builder = new PuzzleLayoutBuilder(context);
        new CollageJsonParser().parseCollage(template, builder);
        return builder.getPuzzle();
    }

    public static String asset(Context context, String path) throws Exception {
        try (InputStream in = context.getAssets().open(path)) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /**
     * A solid photo of the given size and colour.
     */
    public static Bitmap photo(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Gives every cell its photo, as the collage screen does, and lets the cells lay them out.
     */
    public void setPhotos(Bitmap... photos) {
        for (int i = 0; i < photos.length; i++) {
            ImageLayout layout = puzzle.getImageLayouts().get(i);
            layout.setImageBitmap(photos[i]);
        }
        idle();
    }

    public ImageLayout cell(int index) {
        return puzzle.getImageLayouts().get(index);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
