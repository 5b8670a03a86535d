/*
 * Lets the start drawer open from a horizontal swipe anywhere on the layout, not only from the
 * edge strip. onInterceptTouchEvent records the touch-down x and hands each move to
 * handleHorizontalSwipe. It always returns super's interception decision, so normal DrawerLayout
 * dragging still works.
 */
package com.torvera.android.ui.views.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import androidx.drawerlayout.widget.DrawerLayout
import ui.common.ScreenMetrics

class FullScreenSwipeableDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DrawerLayout(context, attrs, defStyle) {

    private var touchStartX: Float = 0f
    private var swipeEnabled: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                // Down, up and cancel all re-enable swipe, so disableSwipe only blocks the rest of
                // the gesture it is called during.
                swipeEnabled = true
            }
            MotionEvent.ACTION_MOVE -> handleHorizontalSwipe(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> swipeEnabled = true
        }

        return super.onInterceptTouchEvent(ev)
    }

    // Opens the start drawer once the swipe from the touch-down point is long enough, mirrored for RTL.
    private fun handleHorizontalSwipe(ev: MotionEvent) {
        if (swipeEnabled) {
            val offsetX = if (ScreenMetrics.isRtlLayout()) {
                touchStartX - ev.x
            } else {
                ev.x - touchStartX
            }
            // EDGE_SIZE is in pixels. For example, touch-down at x=100 and a move to x=160 gives
            // 60 > 50, which opens the drawer. A start drawer in LOCKED_CLOSED mode is never
            // forced open.
            if (offsetX > EDGE_SIZE &&
                getDrawerLockMode(Gravity.START) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            ) {
                openDrawer(Gravity.START)
            }
        } else {
            touchStartX = 0f
        }
    }

    fun disableSwipe() {
        swipeEnabled = false
    }

    fun enableSwipe() {
        swipeEnabled = true
    }

    companion object {
        private const val EDGE_SIZE = 50f
    }
}
