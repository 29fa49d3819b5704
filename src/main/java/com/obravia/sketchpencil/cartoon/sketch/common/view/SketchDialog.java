/*
 * Shows a pencil sketch of the photo, either alone or with ImageUtils.overlay of the cut-out on
 * top. onCreateView computes the sketch once; each tab click switches which text view is
 * highlighted and calls setTab, which rebuilds result from that stored sketch and shows it. Save
 * passes the current result to the listener and dismisses. The static show opens the dialog
 * through the activity's support fragment manager. An instance built without arguments has no
 * photo and dismisses itself in onCreate.
 */
package com.obravia.sketchpencil.cartoon.sketch.common.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.util.ImageUtils;

/**
 * Pencil sketch of the photo: grey, inverted, blurred, and the grey colour-dodged by the blurred
 * inverse, so that flat areas turn white and edges stay as grey strokes. One tab sketches the
 * whole photo, the other keeps the cut-out person in colour over the sketch.
 */
public class SketchDialog extends DialogFragment {
    public static final int TAB_SKETCH = 1;
    public static final int TAB_KEEP_PERSON = 2;

    public final Bitmap photo;
    public final Bitmap cutOut;
    public final SketchListener listener;
    public int tab;
    public Bitmap sketch;
    public Bitmap result;
    public ImageView resultView;

    public interface SketchListener {
        void onSaveSketch(Bitmap bitmap);
    }

    public SketchDialog() {
        // This is the path the framework uses when it recreates the dialog; it leaves photo null,
        // so onCreate dismisses.
        this(null, null, null, TAB_SKETCH);
    }

    public SketchDialog(Bitmap photo, SketchListener listener, Bitmap cutOut, int tab) {
        this.photo = photo;
        this.listener = listener;
        this.cutOut = cutOut;
        this.tab = tab;
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (photo == null) dismissAllowingStateLoss();
    }

    public static SketchDialog show(Activity activity, Bitmap photo, SketchListener listener, Bitmap cutOut) {
        return show(activity, photo, listener, cutOut, TAB_SKETCH);
    }

    public static SketchDialog show(Activity activity, Bitmap photo, SketchListener listener, Bitmap cutOut, int tab) {
        SketchDialog dialog = new SketchDialog(photo, listener, cutOut, tab);
        // The cast throws ClassCastException if the activity is not a FragmentActivity.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "SketchDialog");
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sketch, container, false);
        resultView = view.findViewById(R.id.img_sketch);
        View all = view.findViewById(R.id.tv_sketch_all);
        View person = view.findViewById(R.id.tv_sketch_person);
        all.setOnClickListener(v -> {
            all.setSelected(true);
            person.setSelected(false);
            setTab(TAB_SKETCH);
        });
        person.setOnClickListener(v -> {
            person.setSelected(true);
            all.setSelected(false);
            setTab(TAB_KEEP_PERSON);
        });
        (tab == TAB_KEEP_PERSON ? person : all).setSelected(true);
        view.findViewById(R.id.tv_close_sketch).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_save_sketch).setOnClickListener(v -> {
            if (listener != null) listener.onSaveSketch(result);
            dismissAllowingStateLoss();
        });
        // Must come before setTab, which reads sketch; switching tabs reuses this bitmap rather
        // than sketching again.
        sketch = sketch(photo);
        setTab(tab);
        return view;
    }

    public void setTab(int tab) {
        this.tab = tab;
        // Without a cut-out, the keep-person tab shows the plain sketch.
        result = tab == TAB_KEEP_PERSON && cutOut != null ? ImageUtils.overlay(sketch, cutOut) : sketch;
        resultView.setImageBitmap(result);
    }

    /** The pencil sketch, opaque, of the picture. */
    public static Bitmap sketch(Bitmap picture) {
        int[] grey = ImageUtils.pixels(FilterUtils.toGrayscale(picture));
        int[] inverse = new int[grey.length];
        // Inverts the colour bits and forces alpha to opaque; & binds tighter than |, so the alpha
        // from ~ is masked away first.
        for (int i = 0; i < grey.length; i++) inverse[i] = 0xff000000 | ~grey[i] & 0xffffff;
        int width = picture.getWidth();
        int height = picture.getHeight();
        // The blur radius is 1/50 of the shorter side, but at least 2: 1000 × 800 gives 16.
        float radius = Math.max(2, Math.min(width, height) / 50f);
        int[] blurred = ImageUtils.pixels(FilterUtils.blur(Bitmap.createBitmap(inverse, width, height, Bitmap.Config.ARGB_8888), radius));
        int[] pixels = new int[grey.length];
        for (int i = 0; i < grey.length; i++) {
            // Only the low byte is read; after greyscale the three channels carry the same value.
            int g = grey[i] & 0xff;
            int b = blurred[i] & 0xff;
            // This is a colour dodge. When blur leaves the inverse unchanged, 255 − b equals g,
            // and the pixel goes white: g = 100 and b = 155 give 25500 / 100 = 255. At an edge the
            // blur pulls b away from 255 − g: g = 100 and b = 120 give 25500 / 135 = 188, a grey
            // stroke. When b is 255 the result is 255 directly, which also avoids dividing by
            // zero.
            int v = b >= 255 ? 255 : Math.min(255, g * 255 / (255 - b));
            pixels[i] = 0xff000000 | v << 16 | v << 8 | v;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
