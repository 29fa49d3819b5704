/*
 * Draws an OUTLINE_COLOUR line around the cut-out's opaque area on a copy of the photo. The
 * constructor resizes the cut-out to the photo's size, so that pixel i in both arrays is the same
 * spot. render thresholds the cut-out's alpha into a mask, grows it by width along rows and then
 * along columns, and paints only the pixels in the grown band that lie outside the mask. The
 * slider changes width and renders again; save passes the last result to the listener and
 * dismisses. An instance built without arguments has no photo and dismisses itself in onCreate.
 */
package com.obravia.sketchImage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;

/** The photo with a white line drawn round the cut-out person; the slider sets its width. */
public class DialogSketchImageOutline extends DialogFragment {
    public static final int OUTLINE_COLOUR = 0xffffffff;

    public final Bitmap photo;
    public final Bitmap cutOut;
    public OnSaveListener listener;
    /** Width of the line in picture pixels. */
    public int width;
    public Bitmap result;
    public ImageView resultView;

    public interface OnSaveListener {
        void onSave(Bitmap bitmap);
    }

    public DialogSketchImageOutline() {
        photo = null;
        cutOut = null;
    }

    public DialogSketchImageOutline(Bitmap photo, Bitmap cutOut, Context context, Activity activity) {
        this.photo = photo;
        this.cutOut = ImageUtils.resize(cutOut, photo.getWidth(), photo.getHeight());
        // The default is 1/40 of the shorter side, but at least 2: a 1200 × 800 photo gives 20.
        width = Math.max(2, Math.min(photo.getWidth(), photo.getHeight()) / 40);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance created through the no-argument constructor, as the framework does when it
        // recreates fragments, has nothing to show.
        if (photo == null) dismissAllowingStateLoss();
    }

    public void setOnSaveListener(OnSaveListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sketch_dialog_image, container, false);
        resultView = view.findViewById(R.id.img_outline);
        SeekBar size = view.findViewById(R.id.sb_outline_size);
        size.setProgress(width);
        PhotoToolDialog.onSlide(size, progress -> {
            // A width of 0 would make the grown mask equal to the mask and draw no line, so the
            // slider's 0 is raised to 1.
            width = Math.max(1, progress);
            render();
        });
        view.findViewById(R.id.tv_close_outline).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_save_outline).setOnClickListener(v -> {
            if (listener != null) listener.onSave(result);
            dismissAllowingStateLoss();
        });
        // Runs after resultView is assigned, because render writes into it; this also sets result,
        // so save never hands over a picture made before the first render.
        render();
        return view;
    }

    /** Every pixel within the width of the person, outside it, takes the line's colour. */
    public void render() {
        int w = photo.getWidth();
        int h = photo.getHeight();
        int[] person = ImageUtils.pixels(cutOut);
        boolean[] inside = new boolean[person.length];
        // A pixel counts as the person when its alpha (the top byte, shifted in without sign) is
        // at least 128.
        for (int i = 0; i < person.length; i++) inside[i] = person[i] >>> 24 >= 128;
        boolean[] near = dilate(dilate(inside, 1, w, w), w, h, 1);
        int[] pixels = ImageUtils.pixels(photo);
        for (int i = 0; i < pixels.length; i++) {
            // Pixels of the person keep the photo's colour; only the band around it changes.
            if (near[i] && !inside[i]) pixels[i] = OUTLINE_COLOUR;
        }
        result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        resultView.setImageBitmap(result);
    }

    /**
     * Marks each pixel that has a marked one within the width along its line: lines of count
     * pixels, step apart, each line starting lineStep after the one before (rows, then columns).
     */
    private boolean[] dilate(boolean[] marked, int step, int count, int lineStep) {
        boolean[] out = new boolean[marked.length];
        int lines = marked.length / count;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            // Starting width plus one before index 0 leaves the pixels before the first marked one
            // unmarked. The forward pass reaches pixels after a mark and the backward pass reaches
            // pixels before one: with width 2 and a mark at 5, the two passes mark 3 through 7.
            int last = -1 - width;
            for (int i = 0; i < count; i++) {
                if (marked[start + i * step]) last = i;
                if (i - last <= width) out[start + i * step] = true;
            }
            last = count + width;
            for (int i = count - 1; i >= 0; i--) {
                if (marked[start + i * step]) last = i;
                if (last - i <= width) out[start + i * step] = true;
            }
        }
        return out;
    }
}
