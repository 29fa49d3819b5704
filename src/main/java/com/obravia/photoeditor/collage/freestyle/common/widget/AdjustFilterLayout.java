/*
 * Wraps a platform SeekBar and a confirm button inflated from layout_adjust_filter, exposing
 * progress reads and writes plus listener hookups for callers. Every constructor funnels into the
 * three-argument one, so the views always exist before any setter runs. The slider starts at 100
 * unless the progress constructor overrides it.
 */
package com.obravia.photoeditor.collage.freestyle.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obravia.photoeditor.collage.freestyle.R;

public class AdjustFilterLayout extends FrameLayout {

    public SeekBar seekBar;

    public FrameLayout confirmButton;

    public AdjustFilterLayout(@NonNull Context context) {
        this(context, null);
    }

    public AdjustFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * All other constructors chain here, so initView always runs once per instance.
     */
    public AdjustFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater layout = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.inflate(R.layout.layout_adjust_filter, this, true);
        seekBar = findViewById(R.id.adjust_seek_bar);
        confirmButton = findViewById(R.id.btn_confirm);
        // Default starting value; the progress-taking constructor overwrites it right after this
        // chain returns.
        seekBar.setProgress(100);
    }

    public int getPrgress() {
        return seekBar.getProgress();
    }

    /**
     * Replaces any previous listener, since SeekBar keeps a single change listener.
     */
    public void setOnProgressChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * Goes through the two-argument chain first, so the 100 default is set and then replaced; for
     * example, new AdjustFilterLayout(ctx, 40) ends at progress 40.
     */
    public AdjustFilterLayout(@NonNull Context context, int progress) {
        this(context, null);
        seekBar.setProgress(progress);
    }

}
