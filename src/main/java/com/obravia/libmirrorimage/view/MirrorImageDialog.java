/*
 * Shows the photo mirrored in one of four modes and lets the user switch between them. select
 * recomputes the mirrored bitmap with mirror, stores it in result and previews it; the save action
 * given to bindTopBar hands result to the listener. The dialog relies on show to set bitmap and
 * listener before its views are made, and onCreateView selects LEFT so result exists before any
 * save.
 */
package com.obravia.libmirrorimage.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;

/** The mirror tool: one half of the photo reflected onto the other, in four layouts. */
public class MirrorImageDialog extends PhotoToolDialog {
    public static final String TAG = "MirrorImageDialog";
    /**
     * The mode values 0 to 3 index layouts and the id array in onCreateView, so they must keep
     * this order.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;

    public interface MirrorListener {
        void onSaveMirror(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public Bitmap result;
    public MirrorListener listener;
    public ImageView preview;
    /**
     * One selectable view per mode, indexed by the mode constant; select marks only the chosen one
     * as selected.
     */
    public final View[] layouts = new View[4];

    /** host is the editor that opens the tool; the listener hears the result. */
    public static MirrorImageDialog show(@NonNull AppCompatActivity activity, Bitmap bitmap, Activity host, MirrorListener listener) {
        MirrorImageDialog dialog = new MirrorImageDialog();
        dialog.bitmap = bitmap;
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mirror_image, container, false);
        preview = view.findViewById(R.id.preview);
        int[] ids = {R.id.tv_mirror_left, R.id.tv_mirror_right, R.id.tv_mirror_top, R.id.tv_mirror_bottom};
        for (int i = 0; i < ids.length; i++) {
            // A copy of i for the click lambda, which needs an effectively final value.
            int mode = i;
            layouts[i] = view.findViewById(ids[i]);
            layouts[i].setOnClickListener(v -> select(mode));
        }
        // Starts in LEFT so that result and the preview are set before the user can save.
        select(LEFT);
        bindTopBar(view, () -> listener.onSaveMirror(result));
        return view;
    }

    public void select(int mode) {
        for (int i = 0; i < layouts.length; i++) layouts[i].setSelected(i == mode);
        // Always mirrors the original bitmap, never result, so switching modes does not stack
        // reflections.
        result = mirror(bitmap, mode);
        preview.setImageBitmap(result);
    }

    /** LEFT copies the left half reflected onto the right, RIGHT the right onto the left, TOP and BOTTOM likewise. */
    public static Bitmap mirror(Bitmap bitmap, int mode) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = ImageUtils.pixels(bitmap);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean horizontal = mode == LEFT || mode == RIGHT;
                // kept marks the half that is copied from. With width 5, LEFT keeps x 0 and 1, and
                // RIGHT keeps x 3 and 4 (5 - 2); the middle column x = 2 maps onto itself, so an
                // odd width keeps it.
                boolean kept = horizontal ? (mode == LEFT ? x < width / 2 : x >= width - width / 2)
                        : (mode == TOP ? y < height / 2 : y >= height - height / 2);
                if (kept) continue;
                // Each overwritten pixel reads its reflection, which lies in the kept half, so
                // reading and writing the same array never picks up a pixel changed earlier in the
                // loop.
                int sx = horizontal ? width - 1 - x : x;
                int sy = horizontal ? y : height - 1 - y;
                pixels[y * width + x] = pixels[sy * width + sx];
            }
        }
        // Wraps the worked pixel array in a new ARGB_8888 bitmap the size of the input.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
