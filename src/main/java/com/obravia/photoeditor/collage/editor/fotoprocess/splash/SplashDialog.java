/*
 * Shows a photo for brush editing: BrushPainter gets the grey copy when isSplash is true and the
 * blurred copy otherwise, together with the photo, and draws into the preview. The seek bar sets
 * the brush radius, undo steps back, and the top bar's save passes painter.getResult() to the
 * listener.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.splash;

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
import com.obravia.photoeditor.collage.editor.fotoprocess.BrushPainter;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;

/**
 * The SPLASH tool (the photo in grey; the brush paints its colour back) and the BLUR tool (the
 * photo blurred; the brush paints its sharpness back), chosen by isSplash.
 */
public class SplashDialog extends PhotoToolDialog {
    public static final String TAG = "SplashDialog";

    public interface SplashListener {
        void onSaveSplash(Bitmap bitmap);
    }

    /**
     * These fields are filled only by show(); none of them is put in the fragment's arguments.
     */
    public Bitmap bitmap;
    public Bitmap blurBitmap;
    public Bitmap greyBitmap;
    public boolean isSplash;
    public SplashListener listener;
    public BrushPainter painter;

    /** blurBitmap is used by the blur tool and greyBitmap by the splash tool; the other may be null. */
    public static SplashDialog show(@NonNull AppCompatActivity activity, Bitmap bitmap, Bitmap blurBitmap, Bitmap greyBitmap, SplashListener listener, boolean isSplash) {
        SplashDialog dialog = new SplashDialog();
        dialog.bitmap = bitmap;
        dialog.blurBitmap = blurBitmap;
        dialog.greyBitmap = greyBitmap;
        dialog.listener = listener;
        dialog.isSplash = isSplash;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.draw_splash, container, false);
        // Without a photo there is nothing to paint, so the dialog closes;
        // dismissAllowingStateLoss still works if the state was already saved.
        if (bitmap == null) {
            dismissAllowingStateLoss();
            return view;
        }
        ImageView preview = view.findViewById(R.id.preview);
        painter = new BrushPainter(preview, isSplash ? greyBitmap : blurBitmap, bitmap, 1);
        SeekBar brushSize = view.findViewById(R.id.brushSize);
        onSlide(brushSize, progress -> painter.setRadius(BrushPainter.radiusFor(bitmap, progress)));
        // Applied once here so the radius matches the seek bar's starting position before any
        // slide; radiusFor also gets the bitmap, so the radius depends on the photo as well as the
        // progress.
        painter.setRadius(BrushPainter.radiusFor(bitmap, brushSize.getProgress()));
        view.findViewById(R.id.undo).setOnClickListener(v -> painter.undo());
        // The result is read only when save is pressed, so it holds every stroke made up to then.
        bindTopBar(view, () -> listener.onSaveSplash(painter.getResult()));
        return view;
    }
}
