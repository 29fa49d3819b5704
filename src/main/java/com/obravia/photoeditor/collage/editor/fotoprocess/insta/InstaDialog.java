/*
 * Turns a photo into a square: a blurred background with the whole photo centred on it. The caller
 * supplies the photo and a first blurred copy, which the initial preview uses. After that, the
 * slider's callback re-blurs the original photo at the slider's value and rebuilds the square.
 * result always holds the latest square, and that square is what save hands to the listener.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.insta;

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
import com.obravia.photoeditor.collage.util.ImageUtils;

/**
 * The square tool: the whole photo in the middle of a square filled with a blurred copy of it;
 * the slider sets the blur.
 */
public class InstaDialog extends PhotoToolDialog {
    public static final String TAG = "InstaDialog";

    public interface InstaListener {
        void onSaveInsta(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public Bitmap blurBitmap;
    public Bitmap result;
    public InstaListener listener;
    public ImageView preview;

    public static InstaDialog show(@NonNull AppCompatActivity activity, InstaListener listener, Bitmap bitmap, Bitmap blurBitmap) {
        InstaDialog dialog = new InstaDialog();
        dialog.listener = listener;
        dialog.bitmap = bitmap;
        dialog.blurBitmap = blurBitmap;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insta_layout, container, false);
        // A null photo dismisses the dialog before the preview or slider are wired, so showSquare
        // never runs on it.
        if (bitmap == null) {
            dismissAllowingStateLoss();
            return view;
        }
        preview = view.findViewById(R.id.preview);
        SeekBar blur = view.findViewById(R.id.seekbar_blur);
        // The radius has a floor of 1, so a slider at 0 still blurs with radius 1. The blur always
        // starts from the original photo, never from an earlier square.
        onSlide(blur, progress -> showSquare(FilterUtils.blur(bitmap, Math.max(1, progress))));
        showSquare(blurBitmap);
        // result is read when save fires, not when the bar is bound, so the latest square is what
        // gets saved.
        bindTopBar(view, () -> listener.onSaveInsta(result));
        return view;
    }

    public void showSquare(Bitmap background) {
        result = square(bitmap, background);
        preview.setImageBitmap(result);
    }

    /**
     * A square of the photo's longer side: the background scaled to cover it, the photo whole in
     * its middle.
     */
    public static Bitmap square(Bitmap photo, Bitmap background) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int side = Math.max(width, height);
        int bw = background.getWidth();
        int bh = background.getHeight();
        int[] back = ImageUtils.pixels(background);
        // Scaling by the background's shorter side makes it cover the square, and the overflow is
        // split evenly on both sides. For a 1200x800 photo, side is 1200. A 600x400 background
        // gives scale 3 and a 1800x1200 image, so left is -300 and top is 0: 300 pixels are
        // cropped from each side.
        float scale = side / (float) Math.min(bw, bh);
        float left = (side - bw * scale) / 2f;
        float top = (side - bh * scale) / 2f;
        int[] out = new int[side * side];
        for (int y = 0; y < side; y++) {
            // Each output pixel takes the nearest background pixel at the inverse-scaled position.
            // The clamp keeps rounding at the edges inside the source array.
            int sy = Math.min(bh - 1, Math.max(0, (int) ((y - top) / scale)));
            for (int x = 0; x < side; x++) {
                int sx = Math.min(bw - 1, Math.max(0, (int) ((x - left) / scale)));
                out[y * side + x] = back[sy * bw + sx];
            }
        }
        // The photo is copied one row at a time over the background at a centred offset. For
        // 1200x800 the vertical offset is (1200 - 800) / 2 = 200 and the horizontal one is 0;
        // integer division puts an odd leftover pixel at the bottom or right.
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            photo.getPixels(row, 0, width, 0, y, width, 1);
            System.arraycopy(row, 0, out, ((side - height) / 2 + y) * side + (side - width) / 2, width);
        }
        return Bitmap.createBitmap(out, side, side, Bitmap.Config.ARGB_8888);
    }
}
