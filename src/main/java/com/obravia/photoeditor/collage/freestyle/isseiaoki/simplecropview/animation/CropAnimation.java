package com.obravia.photoeditor.collage.freestyle.isseiaoki.simplecropview.animation;

/**
 * An interface for animation
 */
public interface CropAnimation {
    /**
     * starts an animation
     *
     * @param duration duration in millisecond
     */
    public void start(long duration);

    /**
     * cancels an animation
     */
    public void cancel();

    /**
     * sets a listener
     *
     * @param listener listener
     */
    public void setListener(AnimationListener listener);
}
