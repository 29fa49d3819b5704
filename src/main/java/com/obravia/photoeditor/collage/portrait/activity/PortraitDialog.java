/*
 * A full-screen dialog fragment. render builds the picture in layers, each laid over the last by
 * ImageUtils.overlay: a bitmap the cut-out's size filled with the chosen colour, then a blurred
 * copy of the cut-out, then the sharp cut-out on top. Each colour tap or slider change sets its
 * field and renders again, so result always holds the picture last shown, and save hands that to
 * the listener. Close drops it.
 */
package com.obravia.photoeditor.collage.portrait.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;

/**
 * Portrait: the sharp cut-out person over a blurred copy of itself, a soft glow, on a background
 * of the chosen tint. The slider sets how far the glow spreads.
 */
public class PortraitDialog extends DialogFragment {
    /**
     * Opaque ARGB colours, in the order their swatches appear; the first is the starting tint.
     */
    public static final int[] COLOURS = {0xff000000, 0xffffffff, 0xff2e86de, 0xffe84393, 0xff10ac84};

    public final Bitmap cutOut;
    public final PortraitListener listener;
    public int colour = COLOURS[0];
    /**
     * It starts at 20 and seeds the slider; at 0 the blurred layer is skipped, leaving just the
     * tint and the cut-out.
     */
    public int blur = 20;
    public Bitmap result;
    public ImageView resultView;

    public interface PortraitListener {
        void onPortraitSaved(Bitmap bitmap);
    }

    /**
     * The no-argument constructor leaves cutOut null, so a fragment that the system re-creates
     * this way is dismissed in onCreate.
     */
    public PortraitDialog() {
        this(null, null);
    }

    public PortraitDialog(Bitmap cutOut, PortraitListener listener) {
        this.cutOut = cutOut;
        this.listener = listener;
        // The style is set in the constructor so it is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cutOut == null) dismissAllowingStateLoss();
    }

    public static PortraitDialog show(Activity activity, Bitmap cutOut, PortraitListener listener) {
        PortraitDialog dialog = new PortraitDialog(cutOut, listener);
        // The cast needs the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "PortraitDialog");
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_portrait, container, false);
        resultView = view.findViewById(R.id.img_portrait);
        LinearLayout colours = view.findViewById(R.id.ll_portrait_colors);
        for (int c : COLOURS) {
            View item = inflater.inflate(R.layout.row_color_portrait, colours, false);
            item.findViewById(R.id.view_color_portrait).setBackgroundColor(c);
            // Each lambda captures its own loop value c, so every swatch sets its own colour.
            item.setOnClickListener(v -> {
                colour = c;
                render();
            });
            colours.addView(item);
        }
        SeekBar blurBar = view.findViewById(R.id.sb_portrait_blur);
        // The progress is set before the slider's listener is attached, so it triggers no render;
        // the single render at the end draws the first picture.
        blurBar.setProgress(blur);
        PhotoToolDialog.onSlide(blurBar, progress -> {
            blur = progress;
            render();
        });
        view.findViewById(R.id.tv_close_portrait).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_save_portrait).setOnClickListener(v -> {
            if (listener != null) listener.onPortraitSaved(result);
            dismissAllowingStateLoss();
        });
        // This must come after resultView is found; it also makes result non-null before save can
        // be tapped.
        render();
        return view;
    }

    public void render() {
        // A new bitmap is made on each render, so a result already handed to the listener is not
        // drawn over.
        Bitmap background = Bitmap.createBitmap(cutOut.getWidth(), cutOut.getHeight(), Bitmap.Config.ARGB_8888);
        background.eraseColor(colour);
        // The slider value goes straight to FilterUtils.blur.
        if (blur > 0) background = ImageUtils.overlay(background, FilterUtils.blur(cutOut, blur));
        // The sharp cut-out goes on last so that it sits above its blurred glow.
        result = ImageUtils.overlay(background, cutOut);
        resultView.setImageBitmap(result);
    }
}
