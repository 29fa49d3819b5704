package com.obravia.libmaskpeople;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.obravia.photoeditor.collage.R;

/**
 * Refines a mask over its photo by hand: the brush adds to the mask, the eraser takes from it.
 * Done hands the photo cut to the mask to the listener; close and back hand nothing.
 */
public class MaskPeopleDialog extends DialogFragment {
    public final Bitmap maskPicture;
    public final Bitmap source;
    public OnMaskListener listener;
    public MaskView maskView;

    public interface OnMaskListener {
        void onMaskResult(Bitmap bitmap);

        void onMaskCancel();
    }

    public MaskPeopleDialog() {
        this(null, null, null, 0);
    }

    /**
     * @param maskPicture the mask as the opaque part of a picture: a person cut out of the photo,
     *                    or a hair mask in a colour
     * @param source      the photo
     * @param mode        1 when a hair mask is refined, 2 for a person; both are edited alike
     */
    public MaskPeopleDialog(AppCompatActivity activity, Bitmap maskPicture, Bitmap source, int mode) {
        this.maskPicture = maskPicture;
        this.source = source;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (source == null) dismissAllowingStateLoss();
    }

    public void setListener(OnMaskListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                MaskPeopleDialog.this.cancel();
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_mask_peoples, container, false);
        maskView = view.findViewById(R.id.mask_view);
        maskView.setImages(source, maskPicture);

        View brush = view.findViewById(R.id.tv_brush_mask);
        View eraser = view.findViewById(R.id.tv_eraser_mask);
        brush.setSelected(true);
        brush.setOnClickListener(v -> {
            maskView.setErasing(false);
            brush.setSelected(true);
            eraser.setSelected(false);
        });
        eraser.setOnClickListener(v -> {
            maskView.setErasing(true);
            eraser.setSelected(true);
            brush.setSelected(false);
        });
        SeekBar size = view.findViewById(R.id.sb_mask_size);
        size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // From 5 to 55 dp across the tip.
                maskView.setTipRadius((5 + progress / 2f) * getResources().getDisplayMetrics().density / 2f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.tv_close_mask).setOnClickListener(v -> cancel());
        view.findViewById(R.id.tv_done_mask).setOnClickListener(v -> {
            if (listener != null) listener.onMaskResult(maskView.getCutOut());
            dismissAllowingStateLoss();
        });
        return view;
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

    private void cancel() {
        if (listener != null) listener.onMaskCancel();
        dismissAllowingStateLoss();
    }
}
