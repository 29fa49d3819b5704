/*
 * Shows the photo in grey, and on each tap rebuilds from the original photo a version where only
 * pixels near the tapped pixel's hue keep their colour. The photo arrives through a field set by
 * the show factory. Each tap is mapped from view to photo coordinates with BrushPainter.toBitmap.
 * keepColour does the per-pixel work against a grey copy made by FilterUtils. Save hands the
 * latest result to the listener; this is the all-grey photo if nothing was tapped.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.util.ImageUtils;

/** The colour tool: the photo in grey; a tap on a colour keeps every pixel of that hue in colour. */
public class ColorSplashDialog extends PhotoToolDialog {
    public static final String TAG = "ColorSplashDialog";
    /** How far in hue (degrees) a pixel may be from the tapped colour and stay in colour. */
    public static final float HUE_RANGE = 20f;

    public interface ColorSplashListener {
        void onSaveColorSplash(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public Bitmap result;
    public ColorSplashListener listener;
    public ImageView preview;

    public static ColorSplashDialog show(@NonNull AppCompatActivity activity, Bitmap bitmap) {
        ColorSplashDialog dialog = new ColorSplashDialog();
        dialog.bitmap = bitmap;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    public void setListener(ColorSplashListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.color_splash, container, false);
        // Without a photo the dialog closes at once and the bare layout is returned.
        if (bitmap == null) {
            dismissAllowingStateLoss();
            return view;
        }
        preview = view.findViewById(R.id.preview);
        result = FilterUtils.toGrayscale(bitmap);
        preview.setImageBitmap(result);
        preview.setOnTouchListener((v, event) -> {
            // Acts only when the finger lifts, so a drag picks the colour where the finger leaves
            // the screen.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                float[] point = BrushPainter.toBitmap(v, bitmap.getWidth(), bitmap.getHeight(), event.getX(), event.getY());
                int x = (int) point[0];
                int y = (int) point[1];
                // Taps in the empty bands around the fitted photo map outside its bounds and are
                // ignored.
                if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                    // Each tap starts again from the original photo, so only the last tapped
                    // colour stays in colour.
                    result = keepColour(bitmap, bitmap.getPixel(x, y));
                    preview.setImageBitmap(result);
                }
            }
            return true;
        });
        bindTopBar(view, () -> {
            if (listener != null) listener.onSaveColorSplash(result);
        });
        return view;
    }

    /** The photo in grey but for the coloured pixels whose hue is near the kept colour's. */
    public static Bitmap keepColour(Bitmap bitmap, int colour) {
        float[] kept = new float[3];
        Color.colorToHSV(colour, kept);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = ImageUtils.pixels(bitmap);
        int[] grey = ImageUtils.pixels(FilterUtils.toGrayscale(bitmap));
        float[] hsv = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            Color.colorToHSV(pixels[i], hsv);
            // Hue is circular: 350° against 10° gives |340|, then min(340, 20) = 20, which is
            // within HUE_RANGE.
            float distance = Math.abs(hsv[0] - kept[0]);
            distance = Math.min(distance, 360f - distance);
            // Both the tapped colour and the pixel need saturation above 0.15, so tapping a grey
            // pixel turns the whole photo grey.
            boolean keep = kept[1] > 0.15f && hsv[1] > 0.15f && distance <= HUE_RANGE;
            // Rejected pixels take the grey copy's value, alpha included; kept pixels stay as they
            // are in the photo.
            if (!keep) pixels[i] = grey[i];
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
