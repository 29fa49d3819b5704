/*
 * Builds an enhanced copy of the photo when the view is made, shows it as a preview, and hands it
 * to the listener from the top bar's save action. The enhancement stretches levels found from a
 * luminance histogram, clipping about 1% of pixels at each end, then sharpens.
 */
package com.obravia.libenhancer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;

import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;

/** The enhancer: the photo with its contrast stretched to the full range, then sharpened. */
public class EnhancePhotoDialog extends PhotoToolDialog {
    public static final String TAG = "EnhancePhotoDialog";

    public interface EnhanceListener {
        void onSaveEnhance(Bitmap bitmap);
    }

    public final Activity activity;
    public final Bitmap bitmap;
    public Bitmap result;
    public EnhanceListener listener;

    public EnhancePhotoDialog() {
        this(null, null);
    }

    public EnhancePhotoDialog(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    public void setListener(EnhanceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreation uses the no-argument constructor, which leaves no bitmap, so the dialog
        // closes at once.
        if (bitmap == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_enhance_photo, container, false);
        // Computed each time the view is made; this same result is what save passes on.
        result = enhance(bitmap);
        ((ImageView) view.findViewById(R.id.preview)).setImageBitmap(result);
        bindTopBar(view, () -> {
            if (listener != null) listener.onSaveEnhance(result);
        });
        return view;
    }

    /**
     * Auto contrast: the luminance range from the 1st to the 99th percentile is stretched to 0..255
     * on every channel; then a light sharpen.
     */
    public static Bitmap enhance(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = ImageUtils.pixels(bitmap);
        int[] histogram = new int[256];
        for (int p : pixels) histogram[luminance(p)]++;
        // count is 1% of the pixels: 10000 pixels give 100, so low is the first level at which
        // more than 100 pixels have been counted from the dark end. Under 100 pixels count is 0,
        // and low is the darkest level present.
        int low = percentile(histogram, pixels.length / 100);
        // The same search from the bright end; index i of the reversed histogram is level 255 - i.
        int high = 255 - percentile(reversed(histogram), pixels.length / 100);
        // Skipped when the range is a single level, as in a flat image, which also keeps stretch
        // from dividing by zero.
        if (high > low) {
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                pixels[i] = Color.argb(Color.alpha(p), stretch(Color.red(p), low, high),
                        stretch(Color.green(p), low, high), stretch(Color.blue(p), low, high));
            }
        }
        Bitmap stretched = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        return new GPUImageSharpenFilter(0.3f).apply(stretched);
    }

    private static int luminance(int p) {
        // The weights sum to 1, so the result stays in 0..255 and can index the histogram.
        return Math.round(0.299f * Color.red(p) + 0.587f * Color.green(p) + 0.114f * Color.blue(p));
    }

    /** The first level below which more than count pixels lie. */
    private static int percentile(int[] histogram, int count) {
        int sum = 0;
        for (int level = 0; level < 256; level++) {
            sum += histogram[level];
            if (sum > count) return level;
        }
        // Reached only for an empty histogram, since the total is otherwise the pixel count, which
        // exceeds count.
        return 255;
    }

    private static int[] reversed(int[] histogram) {
        int[] reversed = new int[256];
        for (int i = 0; i < 256; i++) reversed[i] = histogram[255 - i];
        return reversed;
    }

    private static int stretch(int value, int low, int high) {
        // With low 20 and high 220, 120 maps to 100*255/200 = 127, 10 gives -12 and clamps to 0,
        // and 230 gives 267 and clamps to 255.
        return Math.max(0, Math.min(255, (value - low) * 255 / (high - low)));
    }
}
