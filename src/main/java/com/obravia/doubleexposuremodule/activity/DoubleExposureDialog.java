/*
 * Full-screen dialog that blends a second picture into the person's area of a photo. The cut-out
 * is scaled to the photo's size at construction, and the picked picture is scaled the same way in
 * setOverlayImage, so render can walk all three pixel arrays with one index. render runs when the
 * view opens, on each opacity change and on each new picture; until a picture arrives, the result
 * has the photo's pixels. Save hands the result on, while close and the back key both report a
 * cancel.
 */
package com.obravia.doubleexposuremodule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * Double exposure: a second picture, picked through the host, shows inside the cut-out person
 * at the chosen opacity; the rest of the photo stays as it is.
 */
public class DoubleExposureDialog extends DialogFragment {
    public static final String TAG = "DoubleExposureDialog";

    public final Bitmap photo;
    public final Bitmap cutOut;
    public Bitmap overlay;
    /** Share of the second picture inside the person, from 0 to 100. */
    public int opacity = 70;
    public DoubleExposureListener listener;
    public Bitmap result;
    public ImageView resultView;

    public interface DoubleExposureListener {
        void onDoubleSaved(Bitmap bitmap);

        void onCancelDoubleExposure();

        /** Asks the host to pick a picture; it comes back through setOverlayImage. */
        void startPicker(int position);
    }

    /**
     * The framework rebuilds a fragment through this constructor, which leaves photo null, so
     * onCreate dismisses the dialog.
     */
    public DoubleExposureDialog() {
        photo = null;
        cutOut = null;
    }

    public DoubleExposureDialog(Context context, Activity activity, Bitmap photo, Bitmap cutOut) {
        this.photo = photo;
        this.cutOut = ImageUtils.resize(cutOut, photo.getWidth(), photo.getHeight());
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (photo == null) dismissAllowingStateLoss();
    }

    public void setListener(DoubleExposureListener listener) {
        this.listener = listener;
    }

    /**
     * May run before the view exists; render then only keeps the result and skips the view update.
     */
    public void setOverlayImage(Bitmap bitmap) {
        overlay = ImageUtils.resize(bitmap, photo.getWidth(), photo.getHeight());
        render();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.double_exposure_activity, container, false);
        resultView = view.findViewById(R.id.img_double);
        SeekBar opacityBar = view.findViewById(R.id.sb_double_opacity);
        opacityBar.setProgress(opacity);
        PhotoToolDialog.onSlide(opacityBar, progress -> {
            opacity = progress;
            render();
        });
        view.findViewById(R.id.tv_pick_double).setOnClickListener(v -> {
            if (listener != null) listener.startPicker(0);
        });
        // dismiss does not fire onCancel, so this call is what reports a close; the back key
        // reports through onCancel instead.
        view.findViewById(R.id.tv_close_double).setOnClickListener(v -> {
            if (listener != null) listener.onCancelDoubleExposure();
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.tv_save_double).setOnClickListener(v -> {
            if (listener != null) listener.onDoubleSaved(result);
            dismissAllowingStateLoss();
        });
        render();
        return view;
    }

    /** The back key cancels as close does. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancelDoubleExposure();
    }

    /** Inside the person the second picture is mixed in by the opacity and the person's alpha. */
    public void render() {
        int[] pixels = ImageUtils.pixels(photo);
        if (overlay != null) {
            int[] person = ImageUtils.pixels(cutOut);
            int[] second = ImageUtils.pixels(overlay);
            for (int i = 0; i < pixels.length; i++) {
                // The mix alpha is the person's alpha scaled by opacity with integer division:
                // alpha 255 at opacity 70 gives 178, alpha 128 gives 89, and alpha 0 outside the
                // person gives 0.
                int share = (person[i] >>> 24) * opacity / 100;
                // The second picture's RGB takes that alpha and is passed with the photo pixel to
                // ImageUtils.over.
                pixels[i] = ImageUtils.over(pixels[i], share << 24 | (second[i] & 0xffffff));
            }
        }
        // Builds a new bitmap on each call, so a result already handed to the listener is not
        // altered by later renders.
        result = Bitmap.createBitmap(pixels, photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        if (resultView != null) resultView.setImageBitmap(result);
    }
}
