package com.obravia.photoeditor.collage.freestyle.common.widget;

/**
 * What the bar of one selected photo asks for.
 */
public class SinglePicBarView {
    public enum Action {
        /** Leave the photo: the bar closes and the photo is no longer selected. */
        BREAK,
        FILTER,
        /** Turn the photo upside down. */
        FLIP,
        /** Turn the photo left to right. */
        MIRROR,
        CROP
    }

    public interface ActionListener {
        void onAction(Action action);
    }
}
