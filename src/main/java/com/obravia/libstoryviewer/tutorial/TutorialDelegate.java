package com.obravia.libstoryviewer.tutorial;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A hint shown over the intro carousel; the carousel closes it with the screen.
 */
public class TutorialDelegate extends PopupWindow {
    public TutorialDelegate(Context context) {
        super(context);
    }
}
