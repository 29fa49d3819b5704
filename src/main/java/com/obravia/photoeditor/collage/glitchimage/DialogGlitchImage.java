package com.obravia.photoeditor.collage.glitchimage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.photoeditor.collage.R;

/**
 * Full-screen glitch dialog on `bitmap`: its red and blue channels are moved apart along an angle
 * by a distance and laid over the photo as strongly as the fade. Save hands the glitched photo to
 * the listener.
 */
public class DialogGlitchImage extends BaseDialogFragmentAd implements View.OnClickListener {

    public RelativeLayout workLayout;
    public View rootView;

    public ImageView backButton;
    public ImageView saveButton;
    public ImageView originImage;
    public ImageView redImage;
    public ImageView blueImage;

    public SeekBar angleSeekBar;
    public SeekBar distanceSeekBar;
    public SeekBar fadeSeekBar;

    public Bitmap bitmap;
    public AppCompatActivity activity;

    /** The three layers of the glitch: the photo with its red and blue faded, and the moved red and blue. */
    public Bitmap originLayer;
    public Bitmap redLayer;
    public Bitmap blueLayer;
    /** The preview adds the red and blue layers to what lies under them, channel by channel. */
    public final Paint addPaint = new Paint();

    public DialogGlitchImage() {
        this(null, null, null);
    }

    public DialogGlitchImage(Context context, AppCompatActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
        addPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }

    /**
     * Runs only once per instance, because `onCreateView` calls it only while `rootView` is null.
     * It may replace the field `bitmap` with a scaled copy.
     */
    public final void initViews(View view) {
        workLayout = (RelativeLayout) view.findViewById(R.id.rl_work);

        backButton = (ImageView) view.findViewById(R.id.img_back_glitch);
        backButton.setOnClickListener(this);

        saveButton = (ImageView) view.findViewById(R.id.img_save_glitch);
        saveButton.setOnClickListener(this);

        originImage = (ImageView) view.findViewById(R.id.img_origin);
        redImage = (ImageView) view.findViewById(R.id.img_red);
        blueImage = (ImageView) view.findViewById(R.id.img_blue);

        angleSeekBar = (SeekBar) view.findViewById(R.id.sb_angle);
        distanceSeekBar = (SeekBar) view.findViewById(R.id.sb_distance);
        fadeSeekBar = (SeekBar) view.findViewById(R.id.sb_fade);
        originImage.setImageBitmap(bitmap);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int screedWidth = displayMetrics.widthPixels;

        // Scale a bitmap narrower than the screen up to the screen width
        if (bitmap.getWidth() < screedWidth) {
            String sizeWidth = "sizeImagelost" + bitmap.getWidth() + "                s         " + bitmap.getHeight();
            // The height is scaled by the same width ratio to keep the aspect. For example, a
            // 540x800 bitmap on a 1080-wide screen gives a scale of 2.0 and becomes 1080x1600.
            float scale = calculateScale(bitmap.getWidth());
            int screenHeight = (int) (bitmap.getHeight() * scale);
            // Only narrower bitmaps are replaced. A bitmap as wide as the screen or wider keeps
            // its original size.
            bitmap = Bitmap.createScaledBitmap(bitmap, screedWidth, screenHeight, true);
            originImage.setImageBitmap(bitmap);

        }

        redImage.setLayerType(View.LAYER_TYPE_HARDWARE, addPaint);
        blueImage.setLayerType(View.LAYER_TYPE_HARDWARE, addPaint);
        SeekBar.OnSeekBarChangeListener glitchListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                applyGlitch();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        angleSeekBar.setOnSeekBarChangeListener(glitchListener);
        distanceSeekBar.setOnSeekBarChangeListener(glitchListener);
        fadeSeekBar.setOnSeekBarChangeListener(glitchListener);
        applyGlitch();
    }

    /**
     * Rebuilds the layers from the sliders. The red channel moves `distance` pixels along the
     * angle (0 points right, 90 up), the blue one as far the opposite way. Fade 0 leaves the
     * photo as it is; at full fade the red and blue show only where they moved to.
     */
    public final void applyGlitch() {
        double angle = Math.toRadians(angleSeekBar.getProgress());
        int distance = distanceSeekBar.getProgress();
        float fade = fadeSeekBar.getProgress() / (float) fadeSeekBar.getMax();
        int dx = (int) Math.round(distance * Math.cos(angle));
        // Screen y grows downward.
        int dy = (int) -Math.round(distance * Math.sin(angle));
        originLayer = channelLayer(1 - fade, 1, 1 - fade, 0, 0);
        redLayer = channelLayer(fade, 0, 0, dx, dy);
        blueLayer = channelLayer(0, 0, fade, -dx, -dy);
        originImage.setImageBitmap(originLayer);
        redImage.setImageBitmap(redLayer);
        blueImage.setImageBitmap(blueLayer);
    }

    /**
     * `bitmap` with its red, green and blue scaled by the factors, moved by (dx, dy) on a
     * transparent picture of its size.
     */
    public final Bitmap channelLayer(float red, float green, float blue, int dx, int dy) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] layer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = Math.max(0, dy); y < Math.min(height, height + dy); y++) {
            for (int x = Math.max(0, dx); x < Math.min(width, width + dx); x++) {
                int p = pixels[(y - dy) * width + x - dx];
                layer[y * width + x] = Color.argb(Color.alpha(p), Math.round(Color.red(p) * red),
                        Math.round(Color.green(p) * green), Math.round(Color.blue(p) * blue));
            }
        }
        return Bitmap.createBitmap(layer, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The layers laid together as the preview shows them, at the size of `bitmap`: the red and
     * blue layers' colours, by their opacity, are added to the photo's.
     */
    public final Bitmap renderGlitch() {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] result = new int[width * height];
        int[] red = new int[width * height];
        int[] blue = new int[width * height];
        originLayer.getPixels(result, 0, width, 0, 0, width, height);
        redLayer.getPixels(red, 0, width, 0, 0, width, height);
        blueLayer.getPixels(blue, 0, width, 0, 0, width, height);
        for (int i = 0; i < result.length; i++) {
            result[i] = add(add(result[i], red[i]), blue[i]);
        }
        return Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int add(int base, int layer) {
        float alpha = Color.alpha(layer) / 255f;
        return Color.argb(Color.alpha(base),
                Math.min(255, Color.red(base) + Math.round(Color.red(layer) * alpha)),
                Math.min(255, Color.green(base) + Math.round(Color.green(layer) * alpha)),
                Math.min(255, Color.blue(base) + Math.round(Color.blue(layer) * alpha)));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.img_back_glitch){
            if(listener != null)
            listener.onBack();
            dismissWithAd();
        }
        else if(id == R.id.img_save_glitch){
            // The glitched photo goes to the listener once the interstitial has closed.
            InterstitialAdManager.showSplashWithCallback(getActivity(), new InterstitialAdManager.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onEffectApplied(renderGlitch());
                    }
                    dismissAllowingStateLoss();
                }

                @Override
                public void onAdShowed() {
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its `rootView` and `bitmap`, across configuration changes.
        setRetainInstance(true);
        if (bitmap == null) dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // System back takes the same ad-dismiss path as the back button, but does not call
                // `listener.onBack()`.
                dismissWithAd();
            }
        };

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the inflated view avoids scaling the bitmap again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_glitch_image, container, false);
            initViews(rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
    /**
     * Returns screen width divided by `width`. For example, 1080 / 720 = 1.5. A width of 0 gives
     * Infinity.
     */
    public float calculateScale(int width) {
        String calculateScaleFrame = "calculateScaleFrame: bitmapWidth" + width;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        int screedWidth = displayMetrics.widthPixels;

        String sizeWidth = screedWidth + "             " + width;
        return (float) screedWidth / width;
    }

    /** Both callbacks are optional: a caller overrides the ones it needs. */
    public interface OnBackClickListener{
        default void onBack() {
        }

        default void onEffectApplied(Bitmap bitmap) {
        }
    }

    public OnBackClickListener listener;

    public void setListener(OnBackClickListener listener) {
        this.listener = listener;
    }

}
