// Stand-in for the AI cartoon dialog, a module of another product with no served artifact whose
// cartoon comes from an AI service. This one computes a cartoon look on the CPU: each channel cut
// to a few levels, and dark lines where the brightness changes sharply. Apply hands the cartoon
// (over the background picture, where set) to the listener; cancel hands nothing.
package com.edit.photo.face.body.phototosketch.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class DialogPhotoToAICartoon extends DialogFragment {
    /** Levels kept of each colour channel. */
    static final int LEVELS = 4;
    /** Brightness step between neighbours, of 255, that draws a line. */
    static final int EDGE = 48;

    private final Bitmap photo;
    private Bitmap background;
    private CartoonListener listener;
    private ImageView preview;
    public Bitmap result;

    public interface CartoonListener {
        void onResult(Bitmap bitmap);
    }

    public DialogPhotoToAICartoon(String path, Bitmap photo, Context context) {
        this.photo = photo;
    }

    public void setListener(CartoonListener listener) {
        this.listener = listener;
    }

    public void setBackgroundImage(Bitmap bitmap) {
        background = bitmap;
        render();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(context);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        Button apply = new Button(context);
        apply.setText("Apply");
        apply.setOnClickListener(v -> {
            if (listener != null) listener.onResult(result);
            dismissAllowingStateLoss();
        });
        buttons.addView(cancel);
        buttons.addView(apply);
        root.addView(buttons);
        render();
        return root;
    }

    private void render() {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        int[] back = null;
        if (background != null) {
            back = new int[pixels.length];
            Bitmap.createScaledBitmap(background, width, height, true).getPixels(back, 0, width, 0, 0, width, height);
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int p = pixels[i];
                int lum = brightness(p);
                boolean edge = x + 1 < width && Math.abs(brightness(pixels[i + 1]) - lum) > EDGE
                        || y + 1 < height && Math.abs(brightness(pixels[i + width]) - lum) > EDGE;
                int colour = edge ? 0xff202020 : 0xff000000 | level(p >> 16) << 16 | level(p >> 8) << 8 | level(p);
                boolean see = back != null && p >>> 24 < 128;
                out[i] = see ? back[i] : colour;
            }
        }
        result = Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
        if (preview != null) preview.setImageBitmap(result);
    }

    private static int brightness(int p) {
        return (((p >> 16) & 0xff) * 3 + ((p >> 8) & 0xff) * 6 + (p & 0xff)) / 10;
    }

    /** The channel moved to the middle of its level. */
    private static int level(int channel) {
        int step = 256 / LEVELS;
        return (channel & 0xff) / step * step + step / 2;
    }
}
