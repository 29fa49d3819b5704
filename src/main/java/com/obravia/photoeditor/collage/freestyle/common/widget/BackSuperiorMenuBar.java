/*
 * Inflates a menu bar with one finish button and turns its clicks into BackMenuListener.onBack
 * calls. Clicks made before setOnBackMenuBarListener has supplied a listener are ignored.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obravia.photoeditor.collage.freestyle.R;

public class BackSuperiorMenuBar extends FrameLayout {

    public View finishButton;

    public BackMenuListener backMenuListener;

    public BackSuperiorMenuBar(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_back_superior_menu, this, true);
        finishButton = findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (backMenuListener != null) {
                    backMenuListener.onBack();
                }
            }
        });

    }

    /**
     * Replaces the previous listener; passing null disables the back callback.
     */
    public void setOnBackMenuBarListener(BackMenuListener listener) {
        this.backMenuListener = listener;
    }

    public interface BackMenuListener {
        void onBack();
    }

}
