/*
 * Full-screen dialog that builds a drip picture from a cut-out person. The style strip lists the
 * three asset pictures and the colour strip the four backgrounds; each pick stores its choice and
 * calls render again. render rebuilds the whole result from cutOut, the style's asset scaled to
 * the cut-out's size and the background colour. Save hands that result to the listener given at
 * construction, and close hands on nothing.
 */
package com.obravia.drip.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.util.ImageUtils;

/**
 * Drip: paint runs down from the cut-out person, in the colours of the chosen drip picture, laid
 * under the person on the chosen background colour.
 */
public class DripDialog extends DialogFragment {
    public static final String[] STYLES = {"drip/drip_1.png", "drip/drip_2.png", "drip/drip_3.png"};
    public static final int[] BACKGROUNDS = {0xffffffff, 0xff000000, 0xffffc0cb, 0xff87ceeb};

    public final Bitmap cutOut;
    public final DripListener listener;
    public int style;
    public int background = BACKGROUNDS[0];
    public Bitmap result;
    public ImageView resultView;

    public interface DripListener {
        void onSaveDrip(Bitmap bitmap);
    }

    /**
     * The framework rebuilds a fragment through this constructor, so cutOut and listener are null
     * and onCreate dismisses the dialog.
     */
    public DripDialog() {
        this(null, null);
    }

    public DripDialog(Bitmap cutOut, DripListener listener) {
        this.cutOut = cutOut;
        this.listener = listener;
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cutOut == null) dismissAllowingStateLoss();
    }

    /**
     * The activity must be a FragmentActivity, because the cast is needed to reach its support
     * fragment manager.
     */
    public static DripDialog show(Activity activity, Bitmap cutOut, DripListener listener) {
        DripDialog dialog = new DripDialog(cutOut, listener);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "DripDialog");
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drip_effect_layout, container, false);
        resultView = view.findViewById(R.id.img_drip);
        LinearLayout styles = view.findViewById(R.id.ll_drip_styles);
        for (int i = 0; i < STYLES.length; i++) {
            View item = inflater.inflate(R.layout.drip_recycler_view_item, styles, false);
            ((ImageView) item.findViewById(R.id.img_drip_item)).setImageBitmap(ImageUtils.fromAsset(requireContext(), STYLES[i]));
            // A copy of i made for each pass, because the click lambda can only capture an
            // effectively final value.
            int index = i;
            item.setOnClickListener(v -> {
                style = index;
                render();
            });
            styles.addView(item);
        }
        LinearLayout backgrounds = view.findViewById(R.id.ll_drip_backgrounds);
        for (int colour : BACKGROUNDS) {
            View item = inflater.inflate(R.layout.drip_background_recycler_view_item, backgrounds, false);
            item.findViewById(R.id.view_drip_background).setBackgroundColor(colour);
            item.setOnClickListener(v -> {
                background = colour;
                render();
            });
            backgrounds.addView(item);
        }
        view.findViewById(R.id.tv_close_drip).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_save_drip).setOnClickListener(v -> {
            if (listener != null) listener.onSaveDrip(result);
            dismissAllowingStateLoss();
        });
        // The first render runs here, after resultView is set, because render writes to resultView
        // without a null check.
        render();
        return view;
    }

    /**
     * Below each run of the person down a column, paint of the style's picture runs on for a
     * length that waves across the columns, more waves for each later style.
     */
    public void render() {
        int w = cutOut.getWidth();
        int h = cutOut.getHeight();
        int[] person = ImageUtils.pixels(cutOut);
        int[] paint = ImageUtils.pixels(ImageUtils.resize(ImageUtils.fromAsset(requireContext(), STYLES[style]), w, h));
        int[] pixels = new int[person.length];
        for (int x = 0; x < w; x++) {
            // The run length is 5% to 25% of the height, and |sin| makes style + 2 humps across
            // the width, so style 0 gives two humps and style 2 gives four. For h = 1000 and style
            // 0, column 0 runs 50 pixels and column w/4 runs 250.
            int length = (int) (h * (0.05 + 0.2 * Math.abs(Math.sin(Math.PI * x * (style + 2) / w))));
            int left = 0;
            for (int y = 0; y < h; y++) {
                int i = y * w + x;
                if (person[i] >>> 24 != 0) {
                    // Each person pixel refills the run, so the paint counts from the last person
                    // pixel of each stretch; clear pixels above the first person pixel get the
                    // background, because left starts at 0.
                    left = length;
                    pixels[i] = ImageUtils.over(background, person[i]);
                } else {
                    // Post-decrement: with left = 3, the next three clear pixels take the paint,
                    // forced opaque, and the fourth falls back to the background.
                    pixels[i] = left-- > 0 ? paint[i] | 0xff000000 : background;
                }
            }
        }
        result = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        resultView.setImageBitmap(result);
    }
}
