package com.obravia.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import top.defaults.colorpicker.ColorPickerView;

/**
 * Picks a colour on a colour disc, with an opacity slider when it is enabled. OK hands the colour
 * to the listener: the initial one until the disc is touched.
 */
public class ColorPickerDialog {
    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public Activity activity;
    public int color;
    public String title;
    public boolean alphaSliderEnabled;
    public OnColorPickedListener listener;
    public ColorPickerView picker;
    public SeekBar alphaBar;
    public boolean touched;

    public ColorPickerDialog(Activity activity, int color, String title) {
        this.activity = activity;
        this.color = color;
        this.title = title;
    }

    public void setAlphaSliderEnabled(boolean enabled) {
        alphaSliderEnabled = enabled;
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    public AlertDialog show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        picker = new ColorPickerView(activity, null);
        picker.setOnTouchListener((v, event) -> {
            touched = true;
            return false;
        });
        content.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
        alphaBar = new SeekBar(activity);
        alphaBar.setMax(255);
        alphaBar.setProgress(Color.alpha(color));
        if (alphaSliderEnabled) {
            content.addView(alphaBar);
        }
        return new AlertDialog.Builder(activity).setTitle(title).setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int rgb = touched ? picker.getColor() : color;
                    if (listener != null) {
                        listener.onColorPicked((alphaBar.getProgress() << 24) | (rgb & 0xFFFFFF));
                    }
                }).show();
    }
}
