package com.obravia.libappglobal.base.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's offer dialogs: a dialog without a title bar, laid out by the subclass.
 */
public class BaseDialogToolBar extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }
}
