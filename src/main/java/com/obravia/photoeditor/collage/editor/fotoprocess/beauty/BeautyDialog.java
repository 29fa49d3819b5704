/*
 * Lets the user pick a strength on a slider and previews the beautified photo. The first layout
 * and each release of the slider start a ProcessTask. The task reads the slider on the main
 * thread, runs beautify in the background on the untouched original and puts the result in the
 * preview. A task built with save true does not update the preview: it hands its result to the
 * listener and dismisses the dialog. The bitmap and listener are plain fields that show fills in
 * before the dialog is displayed.
 */
package com.obravia.photoeditor.collage.editor.fotoprocess.beauty;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.filterscolor.FilterUtils;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;

/**
 * The beauty tool: smooths and brightens the skin tones of the photo, as strong as the slider
 * says. Save passes the ad gate (BeautyAdClosedListener), then processes and hands on the photo.
 */
public class BeautyDialog extends PhotoToolDialog {
    public static final String TAG = "BeautyDialog";

    public interface BeautyListener {
        void onBeautySaved(Bitmap bitmap);
    }

    public Bitmap bitmap;
    public BeautyListener listener;
    public ImageView preview;
    public SeekBar strength;
    public View loadingView;

    /**
     * The bitmap and listener are set on the instance, not passed as arguments. A dialog rebuilt
     * by the fragment manager through its no-argument constructor comes back with them null and
     * dismisses itself in onCreateView.
     */
    public static BeautyDialog show(@NonNull AppCompatActivity activity, Bitmap bitmap, BeautyListener listener) {
        BeautyDialog dialog = new BeautyDialog();
        dialog.bitmap = bitmap;
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.beauty_layout, container, false);
        preview = view.findViewById(R.id.preview);
        preview.setImageBitmap(bitmap);
        loadingView = view.findViewById(R.id.loadingView);
        strength = view.findViewById(R.id.seekbar_beauty);
        strength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Processing starts only when the finger lifts, not on every progress step, so a drag
            // starts one task instead of one per step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                new ProcessTask(false).execute();
            }
        });
        view.findViewById(R.id.imgSave).setOnClickListener(v ->
                InterstitialAdManager.showSplashWithCallback(getActivity(), new BeautyAdClosedListener(this)));
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismissWithAd());
        // A null photo dismisses the dialog before the first task is started, because beautify
        // would read its width. The click listeners are already attached by then.
        if (bitmap == null) {
            dismissAllowingStateLoss();
            return view;
        }
        new ProcessTask(false).execute();
        return view;
    }

    /** Processes the photo at the slider's strength; then shows it, or with save hands it on. */
    public class ProcessTask extends AsyncTask<Void, Void, Bitmap> {
        private final boolean save;
        private float amount;

        public ProcessTask(boolean save) {
            this.save = save;
        }

        @Override
        protected void onPreExecute() {
            // The strength is the fraction of the slider's range, taken on the main thread before
            // the background work starts; for example, progress 30 of a max of 100 gives 0.3.
            amount = strength.getProgress() / (float) strength.getMax();
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // The field bitmap itself is never replaced, so every run starts from the original and
            // strengths don't stack.
            return beautify(bitmap, amount);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            loadingView.setVisibility(View.GONE);
            if (save) {
                listener.onBeautySaved(result);
                dismissAllowingStateLoss();
            } else {
                preview.setImageBitmap(result);
            }
        }
    }

    /**
     * Each skin-toned pixel moves toward its blurred copy (smoother) and toward white (brighter),
     * both by the amount (0 to 1); other pixels stay.
     */
    public static Bitmap beautify(Bitmap bitmap, float amount) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = ImageUtils.pixels(bitmap);
        // The blur radius is 1% of the longer side, with a floor of 2. A 1200x800 photo gets 12,
        // and a 150x100 photo gets 2 instead of 1.5.
        int[] blurred = ImageUtils.pixels(FilterUtils.blur(bitmap, Math.max(2, Math.max(width, height) / 100f)));
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (!isSkin(p)) continue;
            int[] rgb = {Color.red(p), Color.green(p), Color.blue(p)};
            int[] soft = {Color.red(blurred[i]), Color.green(blurred[i]), Color.blue(blurred[i])};
            for (int c = 0; c < 3; c++) {
                // Worked example at amount 0.5 with a channel of 200 and a blurred value of 180.
                // Smoothing gives 200 + (180 - 200) * 0.5 = 190. Brightening then adds (255 - 190)
                // * 0.125, about 8.1, which rounds to 198. At amount 1 the channel ends a quarter
                // of the way from the blurred value to white.
                float smooth = rgb[c] + (soft[c] - rgb[c]) * amount;
                rgb[c] = Math.round(smooth + (255 - smooth) * 0.25f * amount);
            }
            // The alpha of the original pixel is kept; only the colour channels change.
            pixels[i] = Color.argb(Color.alpha(p), rgb[0], rgb[1], rgb[2]);
        }
        // The result is a new ARGB_8888 bitmap, so the input bitmap is left as it was.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The usual RGB rule for skin in daylight. */
    static boolean isSkin(int p) {
        int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
        // For example, (200, 150, 120) passes every test: 200 - 120 = 80 and 200 - 150 = 50 both
        // exceed 15. (100, 90, 80) fails because 100 - 90 = 10.
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && r - g > 15;
    }
}
