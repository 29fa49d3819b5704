/*
 * A dialog holding only a progress spinner on a see-through window; create adds a dismiss listener
 * so the caller's next step runs once the dialog is closed.
 */
package com.dalrezo.richads.networking.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The "loading" dialog: shown for a moment before an interstitial, and while a screen loads a
 * picture.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Back and outside taps don't close it; only a dismiss call does.
        setCancelable(false);
        if (getWindow() != null) {
            // Cleared so the spinner shows without the default dialog background.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingDialog create(Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setOnDismissListener(onDismissListener);
        return dialog;
    }
}
