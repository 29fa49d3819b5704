/*
 * Shows a fixed layout as a full-screen, title-less dialog on a black background that the back
 * button can close but a touch outside cannot. Size and background are set in onStart, when the
 * window is about to be shown.
 */
package com.obravia.libappglobal.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.obravia.appglobal.R;

public class PortraitSeparateDialog extends Dialog {

    public PortraitSeparateDialog(@NonNull Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_portrait_separate);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }

}
