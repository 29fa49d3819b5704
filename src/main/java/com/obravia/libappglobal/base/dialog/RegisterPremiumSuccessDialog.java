/*
 * Shows a success dialog that back and outside touches cannot close, so the continue button is its
 * only exit. That button dismisses the dialog and then calls the DismissListener or, when none was
 * given, finishes the host Activity.
 */
package com.obravia.libappglobal.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.obravia.appglobal.R;

public class RegisterPremiumSuccessDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private DismissListener listener;

    public RegisterPremiumSuccessDialog(@NonNull Activity activity, DismissListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_register_premium_success);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_continue).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            dismiss();
            // A null listener is allowed and means continuing ends the activity.
            if (listener == null)
                activity.finish();
            else listener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
