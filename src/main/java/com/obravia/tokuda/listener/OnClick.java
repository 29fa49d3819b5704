package com.obravia.tokuda.listener;

/**
 * The object list's close button, answered by the tool that shows the list.
 */
public interface OnClick {
    void onClick();
}
