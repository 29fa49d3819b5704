/*
 * Stand-in for the app-rating library's key-action listener (scrambled name kept): its dialog
 * reports the keys of the actions it offers beside rating.
 */
package com.hosseiniseyro.apprating.listener;

public interface b {
    void onDialogKeyAction(String key);
}
