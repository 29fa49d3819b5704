/*
 * Draws one collage thumbnail tile, inflated from view_icon_collage, with a background image, a
 * content container, a selection mask, a title, a shadow preview and a "new" red dot. addView and
 * removeAllViews are redirected into the inner container, so callers fill the tile's content area
 * rather than the tile itself. Selection and pressed styling toggle the mask, the free-select icon
 * and the title colour between white and translucent white. The background can be set from a
 * Bitmap, loaded by Glide from a resource id, or released through BitmapLoader2.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obravia.photoeditor.collage.freestyle.R;
import com.obravia.photoeditor.collage.freestyle.common.view.FotoCollageApplication;
import com.obravia.photoeditor.collage.freestyle.common.view.ShadowBackgroundView;
import com.obravia.photoeditor.collage.freestyle.lib.bitmap.BitmapLoader2;
import com.obravia.photoeditor.collage.freestyle.newsticker.collagelib.create.CollageState;

public class IconCollageView extends RelativeLayout {

    public ImageView bgImage;

    public RelativeLayout container;

    public ImageView freeSelectIcon;

    public View selectedMask;

    public TextView titleView;

    public ShadowBackgroundView shadowView;

    public ImageView redPoint;


    public IconCollageView(Context paramContext) {
        super(paramContext);
        initView();
    }

    @SuppressLint("WrongConstant")
    public final void initView() {
        LayoutInflater layout = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.inflate(R.layout.view_icon_collage, this, true);
        bgImage = findViewById(R.id.bg_image);
        container = findViewById(R.id.conteneur);
        selectedMask = findViewById(R.id.selected_mask);
        freeSelectIcon = findViewById(R.id.freesel);
        redPoint = findViewById(R.id.redpoint);
        shadowView = findViewById(R.id.icon_shadow_view);
        titleView = findViewById(R.id.icon_title);
        titleView.setTypeface(FotoCollageApplication.secondaryTypeface);
        // Starts the tile with a plain white background until a bitmap or resource is supplied.
        bgImage.setImageResource(R.color.white);
    }

    @Override
    public void addView(View paramView) {
        if (container != null) {
            container.addView(paramView);
        }
    }

    /**
     * Nulls bgImage afterwards, so both setBgBitmap overloads throw if called later on this tile.
     */
    public void recycleBgBitmap() {
        BitmapLoader2.releaseImage(bgImage);
        bgImage = null;
    }

    @Override
    public void removeAllViews() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void setBgBitmap(Bitmap paramBitmap) {
        bgImage.setImageBitmap(paramBitmap);
    }

    public void setIsNew(Boolean isNew) {
        if (isNew) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    public void setPuzzle(CollageState puzzle) {
        shadowView.setPuzzle(puzzle);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the view's own selected state is unchanged; -1 is
        // opaque white. "#4dffffff" is white at about 30% alpha.
        if (selected) {
            selectedMask.setVisibility(View.VISIBLE);
            setTitleColor(-1);
        } else {
            setTitleColor(Color.parseColor("#4dffffff"));
            selectedMask.setVisibility(View.INVISIBLE);
        }
        freeSelectIcon.setVisibility(View.GONE);
    }

    public void setShadowVisibility(int paramInt) {
        // The shadow view switches to a software layer before being shown or hidden.
        shadowView.useSoftwareLayer(shadowView);
        shadowView.setVisibility(paramInt);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBgBitmap(int resId) {
        // Glide loads the resource asynchronously into bgImage and is tied to this view's context
        // lifecycle.
        Glide.with(getContext()).load(Integer.valueOf(resId)).into(bgImage);
    }

    /**
     * Unlike setSelected, the mask is set to GONE in both cases and only the title colour differs.
     */
    public void applyPressedState(boolean pressed) {
        if (pressed) {
            freeSelectIcon.setVisibility(View.GONE);
            setTitleColor(-1);
        } else {
            freeSelectIcon.setVisibility(View.GONE);
            setTitleColor(Color.parseColor("#4dffffff"));
        }
        selectedMask.setVisibility(View.GONE);
    }
}
