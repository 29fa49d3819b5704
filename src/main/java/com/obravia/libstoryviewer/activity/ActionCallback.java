/*
 * Callback with two argument-less hooks, one for an action and one for a dismissal.
 */
package com.obravia.libstoryviewer.activity;

public interface ActionCallback {
    void onAction();
    void onDismiss();
}
