/*
 * Dialog fragment that shows a LoadingDialog with no background dimming, which touches outside the
 * dialog cannot cancel.
 */
package com.obravia.photoeditor.collage.freestyle.lib.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrezo.richads.networking.widget.LoadingDialog;

/** 加载对话框 */
public class LoadDialogFragment extends DialogFragment {

  public LoadDialogFragment() {}

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // getArguments must not be null here; a fragment created without a Bundle fails at this line
    // with a NullPointerException.
    Bundle bundle = getArguments();
    String text = bundle.getString("text");
    Dialog dialog = new LoadingDialog(getActivity());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      dialog.getWindow().setDimAmount(0f);
    }
    dialog.setCanceledOnTouchOutside(false);

    return dialog;
  }

  @Override public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }

  @Override public int show(FragmentTransaction transaction, String tag) {
    return super.show(transaction, tag);
  }

}
