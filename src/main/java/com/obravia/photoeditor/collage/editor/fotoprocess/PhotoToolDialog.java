package com.obravia.photoeditor.collage.editor.fotoprocess;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.obravia.baseapp.fragment.BaseDialogFragmentAd;
import com.obravia.photoeditor.collage.R;

import java.util.function.IntConsumer;

/**
 * The frame of the editor's whole-photo tool dialogs: full screen on black, with no title, and
 * kept across configuration changes because their inputs come through fields, not arguments.
 */
public class PhotoToolDialog extends BaseDialogFragmentAd {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /** Wires the top bar: save runs the action, then closes; close goes through the ad gate. */
    public void bindTopBar(View view, Runnable save) {
        view.findViewById(R.id.imgSave).setOnClickListener(v -> {
            save.run();
            dismiss();
        });
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismissWithAd());
    }

    /** Runs the action with the slider's value each time it changes. */
    public static void onSlide(SeekBar seekBar, IntConsumer action) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                action.accept(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
