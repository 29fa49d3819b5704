/*
 * show fills a new instance with the photo and listener and then adds it to the fragment manager.
 * The view renders once at the slider's starting progress and again on each slider change through
 * onSlide. Each pass replaces result with a new mosaic from FilterUtils and puts it in the
 * preview. The top bar's save action hands the latest result to the listener.
 */
package com.obravia.photoeditor.collage.main.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;

/** The pixel tool: the photo in square blocks, as large as the slider says. */
public class PixelDialog extends PhotoToolDialog {
    public static final String TAG = "PixelDialog";

    public interface PixelListener {
        void onSavePixel(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public Bitmap result;
    public PixelListener listener;
    public ImageView preview;

    /** host is the editor that opens the tool; the listener hears the result. */
    public static PixelDialog show(@NonNull AppCompatActivity activity, Bitmap bitmap, Activity host, PixelListener listener) {
        // The instance is made with the default constructor, and its fields are filled in before
        // show adds it.
        PixelDialog dialog = new PixelDialog();
        dialog.bitmap = bitmap;
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pixel_image, container, false);
        preview = view.findViewById(R.id.preview);
        SeekBar size = view.findViewById(R.id.seekbar_pixel);
        onSlide(size, this::pixelate);
        // This first pass sets preview and result at open, so save has a mosaic to hand on even if
        // the slider is never moved.
        pixelate(size.getProgress());
        bindTopBar(view, () -> listener.onSavePixel(result));
        return view;
    }

    /** Blocks from 1 to 100 hundredths of the photo's longer side. */
    public void pixelate(int progress) {
        // Block size in pixels is longer side × (progress + 1) / 100 in integer maths, multiplied
        // before dividing. A 1200×800 photo at progress 9 gives 1200·10/100 = 120-pixel blocks; at
        // progress 99 it gives 1200, one block across the longer side.
        result = FilterUtils.createMosaicBitmap(bitmap, Math.max(bitmap.getWidth(), bitmap.getHeight()) * (progress + 1) / 100);
        preview.setImageBitmap(result);
    }
}
