package com.obravia.photoeditor.collage.freestyle.isseiaoki.simplecropview.animation;

/**
 * A Listener for animation
 */
public interface AnimationListener {
    /**
     * starts an animation
     */
    void onStart();

    /**
     * updates an animation
     *
     * @param value float value. minimum:0 - maximum:1
     */
    void onUpdate(float value);

    /**
     * ends an animation
     */
    void onEnd();
}
