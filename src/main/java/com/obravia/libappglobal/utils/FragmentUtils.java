package com.obravia.libappglobal.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalrezo.richads.networking.ads.InterstitialAdManager;

public class FragmentUtils {
    /**
     * Shows the dialog under the tag, unless one with that tag is showing already.
     */
    public static void showDialog(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        InterstitialAdManager.showDialogFragment(null, fragmentManager, dialogFragment, tag);
    }
}
