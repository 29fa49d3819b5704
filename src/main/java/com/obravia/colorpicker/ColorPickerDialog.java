/*
 * Dialog that keeps one working colour in the color field: the disc sets its RGB and keeps the
 * current alpha, the alpha slider sets its alpha and keeps the RGB, and each change shows on the
 * preview view. OK reports the last shown colour and Cancel dismisses with no call. The setters
 * must run before the dialog is first shown, since onCreate reads alphaSliderEnabled and title
 * only once.
 */
package com.obravia.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;

import top.defaults.colorpicker.ColorPickerView;

/**
 * Picks a colour on a colour disc, with an opacity slider when the alpha slider is on; OK hands
 * the colour to the listener.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public final String title;
    public int color;
    public boolean alphaSliderEnabled;
    public OnColorPickedListener listener;
    public View preview;

    public ColorPickerDialog(Activity activity, int color, String title) {
        super(activity);
        this.color = color;
        this.title = title;
    }

    public void setAlphaSliderEnabled(boolean alphaSliderEnabled) {
        this.alphaSliderEnabled = alphaSliderEnabled;
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color_picker);
        ((TextView) findViewById(R.id.tv_color_picker_title)).setText(title);
        preview = findViewById(R.id.v_color_preview);
        ColorPickerView picker = findViewById(R.id.color_picker_view);
        SeekBar alpha = findViewById(R.id.sb_alpha);
        alpha.setVisibility(alphaSliderEnabled ? View.VISIBLE : View.GONE);
        // The slider starts at the incoming colour's alpha, so an untouched slider keeps it.
        alpha.setProgress(Color.alpha(color));
        picker.setOnTouchListener((v, event) -> {
            // The event is passed on so the disc still follows the finger, and only then is its
            // new colour read; a working colour 0x80FF0000 with a disc colour 0xFF00FF00 shows
            // 0x8000FF00.
            picker.onTouchEvent(event);
            showColor(picker.getColor() & 0xffffff | (color & 0xff000000));
            return true;
        });
        PhotoToolDialog.onSlide(alpha, progress -> showColor(color & 0xffffff | progress << 24));
        showColor(color);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) listener.onColorPicked(color);
            dismiss();
        });
    }

    /**
     * Writes the working colour as well as the preview, and both listeners read that field for
     * their next change.
     */
    private void showColor(int color) {
        this.color = color;
        preview.setBackgroundColor(color);
    }
}
