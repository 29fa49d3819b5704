/*
 * Cleans up after the fake-drag animation that StoriesActivity.animateFakeDrag runs. When the
 * animation ends or is cancelled, it removes the animator's update listeners, ends any fake drag
 * still running on the pager, and resets fakeDragOffset to zero, which animateFakeDrag needs
 * before it can start another drag.
 */
package com.obravia.libstoryviewer.activity

import android.animation.Animator
import android.animation.ValueAnimator
import com.obravia.libstoryviewer.customview.FixedViewPager
import com.bramerel.editor.picshotpro.R

class FakeDragAnimatorListener(
    private val animator: ValueAnimator,
    private val pager: StoriesActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Removed first, so a late frame cannot call fakeDragBy after the drag has ended.
        animator.removeAllUpdateListeners()
        if (pager.findViewById<FixedViewPager>(R.id.viewPager).isFakeDragging) pager.findViewById<FixedViewPager>(
            R.id.viewPager
        ).endFakeDrag()
        pager.fakeDragOffset = 0
    }

    override fun onAnimationCancel(animation: Animator) {
        animator.removeAllUpdateListeners()
        if (pager.findViewById<FixedViewPager>(R.id.viewPager).isFakeDragging) pager.findViewById<FixedViewPager>(
            R.id.viewPager
        ).endFakeDrag()
        pager.fakeDragOffset = 0
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
