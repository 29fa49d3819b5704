package com.obravia.photoeditor.collage.glitchimage;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.photoeditor.collage.R;

/**
 * Full-screen dialog that shows `bitmap`. Both `bitmap` and `activity` must be set before the view
 * is created, because `initViews` reads both.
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

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its `rootView` and `bitmap`, across configuration changes.
        setRetainInstance(true);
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
        float scale = (float) screedWidth / width;
        return scale;
    }

    public interface OnBackClickListener{
        void onBack();
    }

    public OnBackClickListener listener;

}
