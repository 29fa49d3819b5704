package com.pelleza.linkbase;

import android.app.Activity;

/**
 * An interface to run custom actions on an Activity.
 */
public interface ActivityHandler {

    /**
     *
     * @param currentActivity Currently running Activity
     * @param linkResultListner Listener for the Link result
     */
    void handle(Activity currentActivity, LinkResultListener linkResultListner);
}
