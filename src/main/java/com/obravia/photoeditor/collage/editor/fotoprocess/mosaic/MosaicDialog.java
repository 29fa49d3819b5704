/*
 * Wires a BrushPainter to the preview with the editor's current photo, with the mosaic layer
 * picked first. The tabs swap which layer the brush paints, the slider's value is turned into a
 * radius by BrushPainter.radiusFor, and undo and save go straight to the painter. The painter is
 * built before anything that calls it is wired, and save hands the painter's result to the
 * listener.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.mosaic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.BrushPainter;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;
import com.obravia.photoeditor.collage.main.activity.EditImageActivity;

/**
 * The mosaic tool: the brush paints mosaic (or, with the blur tab, the blurred copy) over the
 * photo; a slider sets the brush size, undo takes back the last stroke.
 */
public class MosaicDialog extends PhotoToolDialog {
    public static final String TAG = "MosaicDialog";

    public interface MosaicListener {
        void onSaveMosaic(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public Bitmap blurBitmap;
    public Bitmap mosaicBitmap;
    public MosaicListener listener;
    public BrushPainter painter;
    public View mosaicTab;
    public View blurTab;

    /** The brush paints on the editor's photo; mosaicBitmap and blurBitmap are made from it. */
    public static MosaicDialog show(@NonNull EditImageActivity activity, Bitmap mosaicBitmap, Bitmap blurBitmap, MosaicListener listener) {
        MosaicDialog dialog = new MosaicDialog();
        // The photo is taken from the editor's view when the dialog is shown. The mosaic and
        // blurred copies come from the caller, who made them from that photo.
        dialog.bitmap = activity.photoEditorView.getCurrentBitmap();
        dialog.mosaicBitmap = mosaicBitmap;
        dialog.blurBitmap = blurBitmap;
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mosaic_layout, container, false);
        // A null photo dismisses the dialog before the painter is built, so none of the listeners
        // that call the painter are attached.
        if (bitmap == null) {
            dismissAllowingStateLoss();
            return view;
        }
        ImageView preview = view.findViewById(R.id.preview);
        painter = new BrushPainter(preview, bitmap, mosaicBitmap, 1);
        SeekBar brushSize = view.findViewById(R.id.brushSize);
        onSlide(brushSize, progress -> painter.setRadius(BrushPainter.radiusFor(bitmap, progress)));
        // The radius is also applied once from the slider's starting position, so the brush size
        // matches the slider before it is first moved.
        painter.setRadius(BrushPainter.radiusFor(bitmap, brushSize.getProgress()));
        mosaicTab = view.findViewById(R.id.tv_mosaic);
        blurTab = view.findViewById(R.id.tv_blur);
        mosaicTab.setOnClickListener(v -> selectLayer(true));
        blurTab.setOnClickListener(v -> selectLayer(false));
        // This runs after both tabs are looked up, because selectLayer sets their selected state;
        // called earlier, it would find them null.
        selectLayer(true);
        view.findViewById(R.id.undo).setOnClickListener(v -> painter.undo());
        // The painter's result is fetched when save fires, so it includes every stroke still
        // standing after any undo.
        bindTopBar(view, () -> listener.onSaveMosaic(painter.getResult()));
        return view;
    }

    /**
     * Exactly one tab is selected at a time, and it always matches the layer handed to the
     * painter.
     */
    public void selectLayer(boolean mosaic) {
        painter.setLayer(mosaic ? mosaicBitmap : blurBitmap);
        mosaicTab.setSelected(mosaic);
        blurTab.setSelected(!mosaic);
    }
}
