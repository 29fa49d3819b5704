/*
 * Full-screen dialog that shows a photo, recolours it on demand with the ramp in colorize, and on
 * save hands the shown bitmap to the ColorizeListener with a flag saying whether colouring ran.
 * The result field starts as the photo itself, so saving before a colorize click returns the
 * untouched picture with false. Each colorize click starts again from photo, never from the last
 * result, so repeated clicks give the same picture.
 */
package com.obravia.colorizer.activity;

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

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.util.ImageUtils;

/**
 * Colorize: shows the photo; colorize colours it, save hands on the shown picture and whether it
 * was coloured; close hands on nothing.
 */
public class DialogColorize extends DialogFragment {
    public final Bitmap photo;
    public Bitmap result;
    public boolean colorized;
    public ColorizeListener listener;
    public ImageView resultView;

    public interface ColorizeListener {
        void onResult(Bitmap bitmap, boolean effectApply);
    }

    /**
     * The framework rebuilds a fragment through this constructor, which leaves photo null, so
     * onCreate dismisses the dialog at once.
     */
    public DialogColorize() {
        this(null, null, null);
    }

    public DialogColorize(Activity activity, Bitmap photo, Activity host) {
        this.photo = photo;
        result = photo;
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (photo == null) dismissAllowingStateLoss();
    }

    public void setListener(ColorizeListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_colorize, container, false);
        resultView = view.findViewById(R.id.img_colorize);
        resultView.setImageBitmap(result);
        view.findViewById(R.id.tv_run_colorize).setOnClickListener(v -> {
            result = colorize(photo);
            colorized = true;
            resultView.setImageBitmap(result);
        });
        // Close calls no listener, so the host hears nothing when the user leaves this way.
        view.findViewById(R.id.tv_close_colorize).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_save_colorize).setOnClickListener(v -> {
            if (listener != null) listener.onResult(result, colorized);
            dismissAllowingStateLoss();
        });
        return view;
    }

    /**
     * Stand-in for the colouring model, which can't be had here: each grey level takes a colour
     * of a fixed ramp, cool in the shadows, warm in the mid-tones and light.
     */
    public static Bitmap colorize(Bitmap picture) {
        int[] pixels = ImageUtils.pixels(picture);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Luma from the 0.299/0.587/0.114 weights, scaled to 0..1; mid grey 0x808080 gives l =
            // 128/255 ≈ 0.502.
            float l = (((p >> 16) & 0xff) * 0.299f + ((p >> 8) & 0xff) * 0.587f + (p & 0xff) * 0.114f) / 255f;
            // Red runs 15% ahead of green and clips at 255, while blue lags; for l ≈ 0.502 this
            // gives r 147, g 128, b 109, and white gives 255, 255, 191.
            int r = Math.round(255 * Math.min(1f, l * 1.15f));
            int g = Math.round(255 * l);
            int b = Math.round(255 * Math.min(1f, l * 0.75f + 0.1f * (1 - l)));
            // Only the colour channels are replaced; the pixel's own alpha byte is kept.
            pixels[i] = (p & 0xff000000) | r << 16 | g << 8 | b;
        }
        return Bitmap.createBitmap(pixels, picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
