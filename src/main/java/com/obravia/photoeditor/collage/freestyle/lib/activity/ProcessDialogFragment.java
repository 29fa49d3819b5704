/*
 * Dialog fragment that shows a ProgressDialog whose message comes from the "text" argument, which
 * FragmentActivityTemplate.showProcessDialog sets up.
 */
package com.obravia.photoeditor.collage.freestyle.lib.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ProcessDialogFragment extends DialogFragment
{

    public ProcessDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is created; otherwise bundle is null and the
        // next line throws.
        Bundle bundle = getArguments();
        String text = bundle.getString("text");
        ProgressDialog dialog = new ProgressDialog(getActivity());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A dim amount of zero leaves the activity behind the dialog fully visible while
            // processing runs.
            dialog.getWindow().setDimAmount(0);
        }
        dialog.setMessage(text);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

}
