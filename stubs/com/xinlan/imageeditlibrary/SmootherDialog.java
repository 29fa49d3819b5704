// Stand-in for the smoother dialog of an image-editor library (com.xinlan.imageeditlibrary), which
// is not served: SMOOTH blends the photo with a blurred copy (less noise), WHITEN moves it toward
// white, as strong as the slider says; Save hands the result to onResult, Close calls onCancel.
package com.xinlan.imageeditlibrary;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class SmootherDialog extends DialogFragment {
    public static final String TAG = "SmootherDialog";

    /** What the dialog is opened for. */
    public interface SmootherListener {
    }

    /** The two tools: whiten and smooth. */
    public enum f implements SmootherListener {
        WHITEN, SMOOTH
    }

    public interface ResultListener {
        void onResult(Bitmap bitmap);

        void onCancel();
    }

    private final Bitmap bitmap;
    private final SmootherListener mode;
    private ResultListener resultListener;
    private ImageView preview;
    private SeekBar strength;
    /** The blurred photo SMOOTH moves toward: the same at every strength, so made once. */
    private int[] blurred;

    public SmootherDialog(Bitmap bitmap, SmootherListener mode) {
        this.bitmap = bitmap;
        this.mode = mode;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(inflater.getContext());
        TextView close = button(bar, "Close");
        bar.addView(new View(inflater.getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
        TextView save = button(bar, "Save");
        root.addView(bar);
        preview = new ImageView(inflater.getContext());
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        strength = new SeekBar(inflater.getContext());
        strength.setMax(100);
        strength.setProgress(50);
        root.addView(strength);
        preview.setImageBitmap(process(strength.getProgress()));
        strength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setImageBitmap(process(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        close.setOnClickListener(v -> {
            resultListener.onCancel();
            dismiss();
        });
        save.setOnClickListener(v -> {
            resultListener.onResult(process(strength.getProgress()));
            dismiss();
        });
        return root;
    }

    private static TextView button(LinearLayout bar, String text) {
        TextView button = new TextView(bar.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(40, 30, 40, 30);
        bar.addView(button);
        return button;
    }

    /** The photo smoothed or whitened by progress percent. */
    private Bitmap process(int progress) {
        float amount = progress / 100f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (mode == f.SMOOTH && blurred == null) {
            blurred = blur(pixels, width, height, Math.max(1, Math.max(width, height) / 100));
        }
        int[] target = mode == f.SMOOTH ? blurred : null;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int[] rgb = {p >> 16 & 0xff, p >> 8 & 0xff, p & 0xff};
            for (int c = 0; c < 3; c++) {
                int to = target == null ? 255 : target[i] >> (16 - 8 * c) & 0xff;
                float share = target == null ? amount * 0.4f : amount;
                rgb[c] = Math.round(rgb[c] + (to - rgb[c]) * share);
            }
            pixels[i] = (p & 0xff000000) | rgb[0] << 16 | rgb[1] << 8 | rgb[2];
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The mean of each pixel's square of side 2r+1, clamped at the edges. */
    private static int[] blur(int[] pixels, int width, int height, int r) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] sum = new int[3];
                int n = 0;
                for (int yy = Math.max(0, y - r); yy <= Math.min(height - 1, y + r); yy++) {
                    for (int xx = Math.max(0, x - r); xx <= Math.min(width - 1, x + r); xx++) {
                        int p = pixels[yy * width + xx];
                        sum[0] += p >> 16 & 0xff;
                        sum[1] += p >> 8 & 0xff;
                        sum[2] += p & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = sum[0] / n << 16 | sum[1] / n << 8 | sum[2] / n;
            }
        }
        return out;
    }
}
