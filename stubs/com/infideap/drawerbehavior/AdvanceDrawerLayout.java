/*
 * Stand-in for the drawer-behavior library's AdvanceDrawerLayout (not served): a DrawerLayout
 * that, while a drawer slides open, scales the main content down to the set scale and raises it
 * to the set elevation. useCustomBehavior(gravity) (scrambled as b in the recovered source) adds
 * the side to those that do so.
 */
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {
    private final SparseArray<float[]> settings = new SparseArray<>();

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                int gravity = GravityCompat.getAbsoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity,
                        getLayoutDirection());
                float[] s = settings.get(gravity == android.view.Gravity.LEFT ? GravityCompat.START : GravityCompat.END);
                View content = getChildAt(0);
                if (s != null && content != drawerView) {
                    float scale = 1 - (1 - s[0]) * slideOffset;
                    content.setScaleX(scale);
                    content.setScaleY(scale);
                    content.setElevation(s[1] * slideOffset);
                }
            }
        });
    }

    private float[] setting(int gravity) {
        float[] s = settings.get(gravity);
        if (s == null) {
            s = new float[]{1f, 0f};
            settings.put(gravity, s);
        }
        return s;
    }

    public void setViewScale(int gravity, float scale) {
        setting(gravity)[0] = scale;
    }

    public void setViewElevation(int gravity, float elevation) {
        setting(gravity)[1] = elevation;
    }

    public void useCustomBehavior(int gravity) {
        setting(gravity);
    }
}
