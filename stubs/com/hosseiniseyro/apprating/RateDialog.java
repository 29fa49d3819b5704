/*
 * Stand-in for the app-rating library's dialog: asks for a rating; "Rate" opens the app's store
 * page, "How to use" reports the key KEY_SHOW_TUTORIAL to the listener, "Later" closes it.
 */
package com.hosseiniseyro.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.hosseiniseyro.apprating.listener.b;

public class RateDialog {
    private final AlertDialog dialog;

    public RateDialog(Activity activity, b listener) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("Do you enjoy the app? Rate it in the store.")
                .setPositiveButton("Rate", (d, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNeutralButton("How to use", (d, which) -> {
                    if (listener != null) {
                        listener.onDialogKeyAction("KEY_SHOW_TUTORIAL");
                    }
                })
                .setNegativeButton("Later", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
