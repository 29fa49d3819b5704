/*
 * Shows the pull-button image in a square view whose side is 50 scaled by ScreenAdapter's scaleX.
 * setCentreLocation sets the margins so the view is centred on the given point.
 */
package com.obravia.photoeditor.collage.freestyle.newsticker.collagelib;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obravia.photoeditor.collage.freestyle.R;

public class PullButtonView extends ImageView {
    public float size = 50;

    public PullButtonView(Context context) {
        super(context);
        size = ScreenAdapter.getInstance().scaleX(size);
        setLayoutParams(new RelativeLayout.LayoutParams((int) size, (int) size));
        setImageResource(R.mipmap.img_pull_btn_h);
    }

    public void setCentreLocation(float x, float y) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // The params must be the RelativeLayout ones set in the constructor. For example, size 50
        // at (100, 200) gives margins 75 and 175.
        layoutParams.leftMargin = (int) (x - size / 2);
        layoutParams.topMargin = (int) (y - size / 2);
    }

}
