/*
 * Slides its child upward out of view when a vertical nested scroll consumes positive distance,
 * and slides it back when the consumed distance is negative. onLayoutChild records how far to
 * slide, and onStartNestedScroll accepts only purely vertical scrolls. onNestedScroll chooses a
 * direction from the sign of dyConsumed. The animating flag, visibilityState and the current
 * animator are shared by these methods. While an animation runs, every scroll event is ignored,
 * and a request matching the settled state is skipped.
 */
package com.torvera.android.ui.views.behaviours

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.animation.AnimationUtils

class HideTopViewOnScrollBehavior<V : View>(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<V>() {

    /**
     * Set when an animation starts and cleared only in its end action, so it covers the whole
     * slide.
     */
    private var animating = false
    /**
     * Changed only by an end action, so it reflects where the last finished animation left the
     * child.
     */
    private var visibilityState = STATE_SHOWN
    /**
     * Stays 0 until the first layout, so a hide requested before then would not move the child.
     */
    private var childHeight = 0
    private var animator: ViewPropertyAnimator? = null

    private fun animateTranslation(
        child: V,
        targetTranslationY: Int,
        duration: Long,
        interpolator: TimeInterpolator,
        endAction: () -> Unit
    ) {
        animator = child.animate()
            .translationY(targetTranslationY.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                // Clearing animator before running endAction means a finished animation is never
                // cancelled later.
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    endAction()
                }
            })
    }

    private fun animateShow(child: V) {
        // A child that is INVISIBLE or GONE is not animated, and animating stays false so later
        // scrolls are still handled.
        if (visibilityState == STATE_SHOWN || child.visibility != View.VISIBLE) return
        animating = true
        // Any animator still held is cancelled before a new one is started on the same child.
        animator?.let {
            it.cancel()
            child.clearAnimation()
        }
        animateTranslation(
            child = child,
            targetTranslationY = 0,
            duration = 175,
            interpolator = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR,
            endAction = {
                visibilityState = STATE_SHOWN
                animating = false
            }
        )
    }

    private fun animateHide(child: V) {
        if (visibilityState == STATE_HIDDEN || child.visibility != View.VISIBLE) return
        animating = true
        animator?.let {
            it.cancel()
            child.clearAnimation()
        }
        // For a child 120 px tall with a 16 px top margin, childHeight is 136, and the target of
        // -136 moves it fully above its laid-out top edge.
        animateTranslation(
            child = child,
            targetTranslationY = (childHeight * -1),
            duration = 225,
            interpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR,
            endAction = {
                visibilityState = STATE_HIDDEN
                animating = false
            }
        )
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Returning true for every RecyclerView makes the coordinator lay this child out after the
        // list.
        return dependency is RecyclerView
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // The cast holds for CoordinatorLayout children, whose LayoutParams extend
        // MarginLayoutParams.
        val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        childHeight = child.measuredHeight + layoutParams.topMargin
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int
    ): Boolean {
        // axes is a bit mask, so equality rejects a scroll reporting both axes as well as a
        // horizontal one.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // A reversal in the middle of a slide is dropped rather than redirected, and the child
        // finishes its current move.
        if (animating) {
            return
        }

        // A zero dyConsumed, such as a fling whose distance is all unconsumed at the list's end,
        // changes nothing.
        if (dyConsumed > 0) {
            animateHide(child)
        } else if (dyConsumed < 0) {
            animateShow(child)
        }
    }

    companion object {
        private const val STATE_SHOWN = 1
        private const val STATE_HIDDEN = 2
    }
}
