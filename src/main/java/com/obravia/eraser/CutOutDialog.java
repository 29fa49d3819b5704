package com.obravia.eraser;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obravia.libmaskpeople.MaskView;
import com.obravia.photoeditor.collage.R;
import com.obravia.photoeditor.collage.editor.fotoprocess.PhotoToolDialog;
import com.obravia.photoeditor.collage.util.ImageUtils;

/**
 * The eraser: the person cut out of the photo, shown over the photo, is erased or restored by
 * brush. Save asks whether to apply the cut-out (over the picked background, if any) or to add it
 * as a sticker; the background button asks the host for a picture.
 */
public class CutOutDialog extends DialogFragment {
    public static final String TAG = "CutOutDialog";

    public final Bitmap photo;
    /** The cut-out to start from; the whole photo when there is none. */
    public final Bitmap cutOut;
    /** 3 from the remove-background tool, 1 from the eraser tool and the add-sticker button; both edit alike. */
    public final int mode;
    public Bitmap background;
    public CutOutListener listener;
    public MaskView maskView;
    public ImageView backgroundView;
    public Dialog saveDialog;

    public interface CutOutListener {
        void onDismiss();

        void onAddSticker(Bitmap bitmap);

        void onApply(Bitmap bitmap);

        void onPickImage();
    }

    public CutOutDialog() {
        this(null, null, 0, null);
    }

    public CutOutDialog(Activity activity, Bitmap photo, int mode, Bitmap cutOut) {
        this.photo = photo;
        this.mode = mode;
        this.cutOut = cutOut != null ? cutOut : photo;
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (photo == null) dismissAllowingStateLoss();
    }

    public void setListener(CutOutListener listener) {
        this.listener = listener;
    }

    /** The picture laid behind the cut-out when it is applied. */
    public void setBackgroundImage(Bitmap bitmap) {
        background = bitmap;
        if (backgroundView != null) backgroundView.setImageBitmap(bitmap);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_photo_eraser, container, false);
        backgroundView = view.findViewById(R.id.img_background_eraser);
        maskView = view.findViewById(R.id.mask_view_eraser);
        maskView.setImages(photo, cutOut);
        maskView.setErasing(true);
        View erase = view.findViewById(R.id.tv_erase);
        View restore = view.findViewById(R.id.tv_restore);
        erase.setSelected(true);
        erase.setOnClickListener(v -> {
            maskView.setErasing(true);
            erase.setSelected(true);
            restore.setSelected(false);
        });
        restore.setOnClickListener(v -> {
            maskView.setErasing(false);
            restore.setSelected(true);
            erase.setSelected(false);
        });
        PhotoToolDialog.onSlide(view.findViewById(R.id.sb_eraser_size), progress -> {
            // From 5 to 55 dp across the tip.
            maskView.setTipRadius((5 + progress / 2f) * getResources().getDisplayMetrics().density / 2f);
        });
        view.findViewById(R.id.tv_background_eraser).setOnClickListener(v -> {
            if (listener != null) listener.onPickImage();
        });
        view.findViewById(R.id.tv_close_eraser).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.tv_save_eraser).setOnClickListener(v -> showSaveDialog());
        return view;
    }

    /** Apply or add as a sticker. */
    public void showSaveDialog() {
        saveDialog = new Dialog(requireActivity());
        saveDialog.setContentView(R.layout.dalrezo_photo_dialog_save_eraser);
        saveDialog.findViewById(R.id.tv_apply_eraser).setOnClickListener(v -> {
            Bitmap result = maskView.getCutOut();
            if (background != null) result = ImageUtils.overlay(ImageUtils.resize(background, result.getWidth(), result.getHeight()), result);
            finish(result, false);
        });
        saveDialog.findViewById(R.id.tv_sticker_eraser).setOnClickListener(v -> finish(maskView.getCutOut(), true));
        saveDialog.show();
    }

    private void finish(Bitmap result, boolean sticker) {
        saveDialog.dismiss();
        if (listener != null) {
            if (sticker) listener.onAddSticker(result);
            else listener.onApply(result);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) listener.onDismiss();
    }
}
