/*
 * Fills the shared confirm layout with the save-photo title, text and button labels. Each button
 * closes the dialog and then tells the listener which one was chosen. The labels come from the
 * context given to the constructor or, failing that, from the host activity.
 */
package com.obravia.libappglobal.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obravia.appglobal.R;

/**
 * Asked when the user leaves an editor with changes: save them, or discard them. Back closes the
 * question and the user stays in the editor.
 */
public class Dalrezo_PhotoDialogSavePhoto extends BaseDialogToolBar {
    /**
     * Set by the constructor, or in onCreate from the activity when the no-argument constructor
     * was used, as on recreation.
     */
    private Context context;
    private SavePhotoListener listener;

    public Dalrezo_PhotoDialogSavePhoto() {
    }

    public Dalrezo_PhotoDialogSavePhoto(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
    }

    public void setListener(SavePhotoListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dalrezo_photo_dialog_confirm, container, false);
        ((TextView) v.findViewById(R.id.dialog_confirm_title)).setText(R.string.dalrezo_save_photo_title);
        ((TextView) v.findViewById(R.id.dialog_confirm_content)).setText(R.string.dalrezo_save_photo_content);
        // The shared layout has a rewards button that this question does not use.
        v.findViewById(R.id.btnGetRewards).setVisibility(View.GONE);
        TextView saveButton = v.findViewById(R.id.btn_ok);
        saveButton.setText(context.getString(R.string.dalrezo_save_photo_save));
        saveButton.setOnClickListener(view -> {
            // Dismissed first, so the listener acts after the dialog is gone; with no listener the
            // button only closes it.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.clickSave();
            }
        });
        TextView discardButton = v.findViewById(R.id.btn_cancel);
        discardButton.setText(context.getString(R.string.dalrezo_save_photo_discard));
        discardButton.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.clickCancelSaveDialog();
            }
        });
        return v;
    }

    /**
     * One method is called per button press; closing by back calls neither.
     */
    public interface SavePhotoListener {
        /**
         * Discard: leave without saving.
         */
        void clickCancelSaveDialog();

        void clickSave();
    }
}
