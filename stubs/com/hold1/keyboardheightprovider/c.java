// Stand-in for the keyboard-height helper of hold1's KeyboardHeightProvider (a scrambled name, not
// served on Maven Central): reports the height of the soft keyboard, measured as the part of the
// window's height the visible frame leaves out, each time it changes while the screen is resumed.
// a = add a listener, d = pause, e = resume.
package com.hold1.keyboardheightprovider;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class c {
    public interface KeyboardListener {
        void onHeightChanged(int height);
    }

    private final View root;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private int lastHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::measure;

    public c(Activity activity) {
        root = activity.getWindow().getDecorView();
    }

    public void a(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void d() {
        root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void e() {
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void measure() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = Math.max(0, root.getHeight() - visible.bottom);
        if (height == lastHeight) return;
        lastHeight = height;
        for (KeyboardListener listener : listeners) listener.onHeightChanged(height);
    }
}
