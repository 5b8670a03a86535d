/*
 * Keeps the standard AppBarLayout scrolling behavior and adds one check after each nested scroll
 * and nested pre-scroll. For scrolls of type 1, it compares this behavior's offset with the app
 * bar's two limits. When the scroll direction pushes past a limit, it calls u.d on the scrolling
 * target with 1.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.g.u
import android.util.AttributeSet
import android.view.View

class FixAppBarLayoutBehavior(context: Context?, attrs: AttributeSet?) :
        AppBarLayout.Behavior(context, attrs) {
    override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int
    ) {
        super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type
        )
        // Uses the leftover distance the target did not consume, checked after the superclass has
        // moved the app bar.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout,
                                   child: AppBarLayout,
                                   target: View,
                                   dx: Int,
                                   dy: Int,
                                   consumed: IntArray,
                                   type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // Uses the full requested distance, checked after the superclass has recorded its share in
        // consumed.
        stopNestedScrollIfNeeded(dy, child, target, type)
    }

    // For scroll type 1, stops the target's nested scroll once the app bar
    // is fully expanded or fully collapsed in the scroll direction.
    private fun stopNestedScrollIfNeeded(dy: Int, child: AppBarLayout, target: View, type: Int) {
        if (type == 1) {
            val topAndBottomOffset = topAndBottomOffset
            // An offset of 0 means fully expanded, and -totalScrollRange means fully collapsed.
            // Example: with a range of 300 and an offset of -300, a dy of 20 matches the second
            // case, while a dy of -20 matches neither case.
            if (dy < 0 && topAndBottomOffset == 0 ||
                    dy > 0 && topAndBottomOffset == -child.totalScrollRange) {
                u.d(target, 1)
            }
        }
    }
}
