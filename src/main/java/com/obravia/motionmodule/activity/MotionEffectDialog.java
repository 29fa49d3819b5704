/*
 * Shows a full-screen dialog that previews a motion trail: baseBitmap, taken from the static
 * sourceBitmap, is drawn several times with reduced opacity along a line from (centerX, centerY),
 * then once more on top, all over a fresh copy of inputBitmap. Three sliders set the number of
 * copies, their opacity and the angle, and each change re-renders through applyMotion and
 * renderMotion into mainImageView. Rendering stays off until imageView's first global layout sets
 * imageReady. Save waits for an interstitial ad to close and then passes the last render to the
 * SaveListener; close reports onCancel and dismisses through dismissWithAd.
 */
package com.obravia.motionmodule.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;
import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.drip.R;
import com.obravia.drip.view.ImageViewTouch;
import com.obravia.drip.view.ImageViewTouchBase;
import com.obravia.motionmodule.MotionUtils;

import java.util.Objects;

public class MotionEffectDialog extends BaseDialogFragmentAd implements View.OnClickListener {

    public static String TAG = "MotionEffectDialog";
    /**
     * A 30 dp square with 5 dp margins on every side, built once when the class loads.
     */
    public static final LinearLayout.LayoutParams iconLayoutParams;

    static {
        iconLayoutParams = new LinearLayout.LayoutParams(MotionUtils.dpToPx(30), MotionUtils.dpToPx(30));
        int iconMargin = MotionUtils.dpToPx(5);
        iconLayoutParams.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
    }

    public int centerX;
    public int centerY;
    public double defaultAngle = 30;
    // Holds radians, as the rotate slider writes it; the first render takes the slider's 30.
    public double rotationDegrees = Math.toRadians(this.defaultAngle);
    /**
     * The angle renderMotion reads; applyMotion copies rotationDegrees into it before each render,
     * so both start at 30 degrees expressed in radians.
     */
    public double rotationRadians = Math.toRadians(this.defaultAngle);
    /**
     * Taken from centerX and centerY at construction, when both are still 0; applyMotion adds its
     * dx and dy after each render.
     */
    public float offsetX = centerX;
    public float offsetY = centerY;
    public Matrix baseMatrix;
    public Matrix imageMatrix;
    public ImageViewTouch imageView;
    /**
     * renderMotion draws on a mutable copy, so this bitmap itself is never painted on.
     */
    public Bitmap inputBitmap;
    public Bitmap scaledBitmap = null;
    /**
     * Number of trail copies, 0 to 10 from the density slider; 3 matches the slider's starting
     * position.
     */
    public int density = 3;
    public int opacity = 200;
    /**
     * Becomes 1 after the first-layout setup in initViews, which keeps that setup from running a
     * second time.
     */
    public int initStep = 0;
    public SaveListener listener;
    public AppCompatActivity activity;
    public Context context;
    public RelativeLayout loadingLayout;

    /**
     * Set only by the first-layout setup; until then renderMotion returns null without drawing.
     */
    public boolean imageReady = false;
    public Bitmap baseBitmap = null;
    /**
     * Static, so the last value passed to the four-argument constructor is shared by every
     * instance; onStart closes the dialog when it is null.
     */
    public static Bitmap sourceBitmap;
    public View rootView;
    public ImageView mainImageView;
    public SeekBar densitySlider = null;
    public SeekBar opacitySlider = null;
    public SeekBar rotateSlider = null;
    public RelativeLayout densityLayout;
    public RelativeLayout opacityLayout;
    public RelativeLayout rotateLayout;


    /**
     * Last result of renderMotion; save hands this to the listener, so it is null if no render has
     * happened yet.
     */
    public Bitmap renderedBitmap = null;
    public Bitmap displayBitmap = null;

    public TextView densityText;
    public TextView opacityText;
    public TextView rotateText;
    public ImageView saveButton;
    public ImageView closeButton;

    public MotionEffectDialog(Context context, AppCompatActivity activity, Bitmap bitmap, Bitmap srcBitmap) {
        this.inputBitmap = bitmap;
        sourceBitmap = srcBitmap;
        this.context = context;
        this.activity = activity;
    }

    public MotionEffectDialog() {

    }

    /**
     * Rebuilds the preview from scratch on each call: the faded copies of baseBitmap are drawn on
     * a copy of inputBitmap, and then baseBitmap itself at (centerX, centerY). The result is
     * stored in renderedBitmap, shown in mainImageView and returned.
     */
    public final Bitmap renderMotion() {
        if (!imageReady) {
            return null;
        }

        String o = "" + rotationRadians;

        // Canvas needs a mutable bitmap, and drawing on a copy lets each render start again from
        // the unchanged input.
        Bitmap bmOverlay = inputBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(bmOverlay);

        Bitmap blurBitmap = MotionUtils.applyAlpha(this.baseBitmap, this.opacity);

        double cos = Math.cos(rotationRadians);
        double sin = Math.sin(rotationRadians);

        o = cos + "";
        o = sin + "";

        int r = (density);

        if (r > 0) {
            // Integer division keeps the trail near 180 dp for any density: density 3 gives a 60
            // dp step with copies at 60, 120 and 180 dp, while density 7 gives 25 dp and ends at
            // 175 dp. Density 0 skips the loop and draws only baseBitmap.
            int step = (180 / r);
            step = MotionUtils.dpToPx(step);
            // Farthest copy first, so nearer copies land over farther ones and baseBitmap, drawn
            // last, is on top.
            for (int k = density; k > 0; --k) {
                double x1 = centerX + step * k * cos;
                // y is subtracted because canvas y grows downward: an angle of 90 degrees gives
                // cos 0 and sin 1, which puts every copy straight above the anchor.
                double y1 = centerY - step * k * sin;
                x1 = (int) x1;
                y1 = (int) y1;
                canvas.drawBitmap(blurBitmap, (int) x1, (int) y1, null);
            }
        }

        canvas.drawBitmap(baseBitmap, centerX, centerY, null);

        this.renderedBitmap = bmOverlay;

        mainImageView.setImageBitmap(bmOverlay);

        return bmOverlay;
    }


    @SuppressLint("WrongConstant")
    public void initDensitySlider() {
        if (densitySlider == null) {
            densitySlider = rootView.findViewById(R.id.sliderDensity);
            densityLayout = rootView.findViewById(R.id.rSliderDensity);
            densityText = rootView.findViewById(R.id.progressDensity);
            densityLayout.setVisibility(View.VISIBLE);
            densitySlider.setMax(10);
            // setProgress runs before the listener is attached, so this initial value triggers no
            // render.
            densitySlider.setProgress(3);
            densityText.setText("3");
            densitySlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    density = progress;
                    if (density < 0) {
                        density = 0;
                    }
                    densityText.setText("" + progress);
                    // fromUser is not checked, so a change made from code re-renders just as a
                    // drag does.
                    applyMotion(0, 0, 0, 0);

                }
            });
        }
    }

    @SuppressLint("WrongConstant")
    public void initOpacitySlider() {

        if (opacitySlider == null) {
            opacitySlider = rootView.findViewById(R.id.sliderOpacity);
            opacityLayout = rootView.findViewById(R.id.rSliderOpacity);
            opacityText = rootView.findViewById(R.id.progressOpacity);
            opacityLayout.setVisibility(View.VISIBLE);
            opacitySlider.setMax(100);
            // Converts the 0 to 255 field to the slider's 0 to 100 scale with integer arithmetic:
            // 200 * 100 / 255 is 78.4, shown as 78.
            int v = (int) (opacity * 100 / 255);
            opacityText.setText("" + v);
            opacitySlider.setProgress(v);
            opacitySlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps 0 to 100 back to 0 to 255 with truncation: 50 becomes 127 and 100
                    // becomes 255, so a round trip from 200 through 78 ends at 198.
                    opacity = (int) (progress * 255 / 100);
                    if (opacity < 0) {
                        opacity = 0;
                    }
                    opacityText.setText("" + progress);
                    applyMotion(0, 0, 0, 0);
                }
            });
        }
    }

    @SuppressLint("WrongConstant")
    public void initRotateSlider() {

        if (rotateSlider == null) {
            rotateSlider = rootView.findViewById(R.id.sliderRotate);
            rotateLayout = rootView.findViewById(R.id.rSliderRotate);
            rotateText = rootView.findViewById(R.id.progressRotate);
            rotateLayout.setVisibility(View.VISIBLE);
            // Degrees from 0 to 360; the starting 30 matches the radians already held in
            // rotationDegrees.
            rotateSlider.setMax(360);
            rotateSlider.setProgress(30);
            rotateText.setText("30");
            rotateSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    rotateText.setText("" + progress);
                    // Only rotationDegrees is written here; applyMotion copies it into
                    // rotationRadians before rendering.
                    rotationDegrees = Math.toRadians(progress);
                    applyMotion(0, 0, 0, 0);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();

        // The listener hears onCancel first, then the dialog closes through dismissWithAd, the
        // same path a back press takes.
        if (id == R.id.img_close_motion) {
            if (listener != null) {
                listener.onCancel();
            }
            dismissWithAd();

        } else if (id == R.id.img_save_motion) {
            // The result is delivered only after the interstitial closes, and it is the last
            // renderedBitmap rather than a fresh render.
            InterstitialAdManager.showSplashWithCallback(getActivity(), new InterstitialAdManager.AdClosedListener() {
                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onSave(renderedBitmap);
                        dismiss();
                    }
                }
            });
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Back press is routed through dismissWithAd instead of the dialog's default cancel.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismissWithAd();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // A window feature must be requested before content is set, so it is done here, before the
        // view is returned.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The inflated root is reused if onCreateView runs again; the slider setup then skips its
        // work because its fields are set, while initViews registers the click and layout
        // listeners again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.motion_effect_layout, container, false);
        }
        initViews(rootView);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        if (id == R.id.action_accept) {

            return true;
        }

        // Both branches return true, so any item that reaches this handler counts as handled.
        return true;
    }


    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            // Without sourceBitmap there is nothing to draw the trail from, so the dialog shows a
            // message and closes.
            if (sourceBitmap == null) {
                Toast.makeText(getContext(), "Portrait photos cannot be separated", Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    public interface SaveListener {

        void onSave(Bitmap bitmap);

        void onCancel();
    }

    /**
     * Blocks touches on the host activity's window while loadingLayout is shown and restores them
     * when it is hidden. It does nothing before initViews finds loadingLayout; any exception, such
     * as getActivity() returning null after detach, is printed and ignored.
     */
    public void setLoading(boolean bl) {
        if (loadingLayout == null) {
            return;
        }
        try {
            if (bl) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loadingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the buttons and image views, registers the one-time layout setup and builds the three
     * sliders. loadingLayout is looked up last; setLoading uses it only from the layout callback,
     * which runs after this method returns.
     */
    public final void initViews(View rootView) {

        saveButton = rootView.findViewById(R.id.img_save_motion);
        saveButton.setOnClickListener(this);
        closeButton = rootView.findViewById(R.id.img_close_motion);
        closeButton.setOnClickListener(this);
        imageView = rootView.findViewById(R.id.imageViewCenter);
        mainImageView = rootView.findViewById(R.id.mainImage);
        imageView.setImageBitmap(inputBitmap);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Loading is shown and hidden within this callback, around the synchronous
                        // first render.
                        setLoading(true);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // Removing the listener first makes the callback run once per
                            // registration; removeOnGlobalLayoutListener exists from API 16, and
                            // older releases use the deprecated name.
                            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // mainImageView takes imageView's matrix after layout, baseMatrix keeps
                        // the first one, and baseBitmap is set before imageReady, so the first
                        // applyMotion has everything it draws from.
                        if (initStep == 0 && inputBitmap != null) {
                            scaledBitmap = Bitmap.createScaledBitmap(inputBitmap, inputBitmap.getWidth(), inputBitmap.getHeight(), true);
                            displayBitmap = scaledBitmap;
                            mainImageView.setImageBitmap(displayBitmap);

                            imageMatrix = imageView.getImageViewMatrix();
                            initStep++;

                            mainImageView.setImageMatrix(imageMatrix);
                            if (baseMatrix == null) {
                                baseMatrix = imageMatrix;
                            }

                            baseBitmap = sourceBitmap;

                            imageReady = true;
                            Color.parseColor("#FFFFFF");
                            applyMotion(0, 0, 0, 0);

                        }

                        setLoading(false);
                    }
                }
        );



        initRotateSlider();
        initDensitySlider();
        initOpacitySlider();
        loadingLayout = rootView.findViewById(R.id.loadingView);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Every slider change and the first layout come through here; the slider's angle reaches
     * renderMotion only through the copy made before the render.
     */
    public void applyMotion(float dx, float dy, float sx, float sy) {
        rotationRadians = rotationDegrees;
        renderMotion();
        offsetX += dx;
        offsetY += dy;
    }
}
