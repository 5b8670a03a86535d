package com.torvera.android.recipe.draftsandchallenges

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import decorations.SpacingItemDecoration
import kotlin.math.abs

/** Spacing of [spacingRes] after each item of a horizontal list. */
fun RecyclerView.addSpacingItemDecoration(@DimenRes spacingRes: Int) {
    addItemDecoration(SpacingItemDecoration(0, 0, resources.getDimensionPixelSize(spacingRes), 0))
}

/** Hints that the list scrolls: nudges it by [fraction] of the item at [position]'s width, then back. */
fun RecyclerView.animateScrollHint(position: Int, fraction: Float) {
    val item = layoutManager?.findViewByPosition(position) ?: return
    val distance = (item.width * fraction).toInt()
    if (distance == 0) return
    smoothScrollBy(distance, 0)
    postDelayed({ smoothScrollBy(-distance, 0) }, HINT_BACK_DELAY_MS)
}

private const val HINT_BACK_DELAY_MS = 400L

/**
 * Keeps a horizontal list's sideways drag for the list: once a drag is mostly sideways, the parents (the tab's vertical
 * scroll and pager) may not take it.
 */
class HorizontalScrollHelper(context: Context) : RecyclerView.SimpleOnItemTouchListener() {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - startX)
                if (dx > touchSlop && dx > abs(e.y - startY)) rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return false
    }
}
