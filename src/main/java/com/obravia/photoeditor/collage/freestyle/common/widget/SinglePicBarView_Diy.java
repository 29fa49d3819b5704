/*
 * Builds a horizontal action bar for a single picture from the view_single_pic_bar_diy layout.
 * Taps on its hide, adjust, flip, mirror and crop buttons become BREAK, FILTER, FLIP, MIRROR and
 * CROP actions for the listener given to setSinglePicListener. On screens wider than 540dp the
 * bar's root is stretched to the screen's pixel width; on narrower ones the scroll view is looked
 * up and kept. Every TextView in the inflated tree gets the app's secondary typeface. Flip and
 * mirror highlight states are set from outside through setFlipSelected and setMirrorSelected.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.view.FotoCollageApplication;
import com.obravia.photoeditor.collage.freestyle.lib.sysutillib.DensityUtils;
import com.obravia.photoeditor.collage.freestyle.newsticker.util.ViewUtils;

public class SinglePicBarView_Diy extends RelativeLayout {

    /**
     * Null until setSinglePicListener is called; every tap handler checks it, so taps before then
     * do nothing.
     */
    public SinglePicBarView.ActionListener listener;

    public View hideButton;
    public View adjustButton;
    public View cropButton;

    /**
     * Assigned only on screens 540dp wide or narrower; on wider screens it stays null.
     */
    public HorizontalScrollView scrollView;

    public SinglePicBarView_Diy(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates the layout into this view, then binds the buttons and wires the click handlers; the
     * constructor calls it once.
     */
    @SuppressLint("WrongConstant")
    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_single_pic_bar_diy, this, true);

        // Wide screens: the root gets the full screen width in pixels and a height of -1, the
        // MATCH_PARENT value, so it spans the whole screen.
        if (DensityUtils.getScreenWidthDp(getContext()) > 540) {
            View root = findViewById(R.id.single_pic_layout);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.getScreenWidthPx(getContext()), -1);
            root.setLayoutParams(params);
            root.setMinimumWidth(DensityUtils.getScreenWidthPx(getContext()));
        } else {
            scrollView = findViewById(R.id.single_pic_scroll);
        }
        // Must run before the handlers below, because it assigns the three button fields they use.
        bindViews();

        hideButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(SinglePicBarView.Action.BREAK);
                }
            }
        });
        adjustButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(SinglePicBarView.Action.FILTER);
                }
            }
        });

        // Flip and mirror are looked up here rather than kept in fields; their highlight is shown
        // on the separate img_flip and img_mirror views.
        View flip = findViewById(R.id.btn_flip);
        flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(SinglePicBarView.Action.FLIP);
                }
            }
        });

        View mirror = findViewById(R.id.btn_mirror);
        mirror.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onAction(SinglePicBarView.Action.MIRROR);
            }
        });

        cropButton.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onAction(SinglePicBarView.Action.CROP);
            }
        });
    }

    /**
     * Looks the image view up on each call and sets its selected state.
     */
    public void setFlipSelected(boolean selected) {
        View flip = findViewById(R.id.img_flip);
        flip.setSelected(selected);
    }

    public void setMirrorSelected(boolean selected) {
        View mirror = findViewById(R.id.img_mirror);
        mirror.setSelected(selected);
    }

    public final void bindViews() {
        hideButton = findViewById(R.id.btn_hide);
        adjustButton = findViewById(R.id.btn_adjust);
        cropButton = findViewById(R.id.btn_crop);
        ViewUtils.applyClickEffect(adjustButton);
        ViewUtils.applyClickEffect(cropButton);
        ViewUtils.applyClickEffect(hideButton);
        // Applies the typeface to every TextView under this bar, starting from the bar itself.
        settexttype(this);
    }

    public void settexttype(View v) {
        if (v != null) {
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(FotoCollageApplication.secondaryTypeface);
            } else if (v instanceof ViewGroup) {

                // Walks the children depth-first: TextViews get the typeface, nested ViewGroups
                // recurse, and other views are left alone.
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View child = ((ViewGroup) v).getChildAt(i);
                    if (child instanceof TextView) {
                        ((TextView) child).setTypeface(FotoCollageApplication.secondaryTypeface);
                    } else if (child instanceof ViewGroup) {
                        settexttype((ViewGroup) child);
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; later taps go to the new one.
     */
    public void setSinglePicListener(SinglePicBarView.ActionListener listener) {
        this.listener = listener;
    }
}
