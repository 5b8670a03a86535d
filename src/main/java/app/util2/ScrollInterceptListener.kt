/*
 * Keeps the parent from taking over a touch on the RecyclerView once the finger has moved sideways
 * past the touch slop. It records x on down, asks the parent not to intercept on each move while
 * the horizontal distance exceeds the slop, and clears that request on up or cancel. It always
 * returns false, so it watches touches but never intercepts them.
 */
package app.util2

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.navigation.actions.R
import kotlin.math.abs

class ScrollInterceptListener(context: Context) : RecyclerView.OnItemTouchListener {

    private val touchSlop = context.resources.getDimensionPixelSize(R.dimen.touch_slop)

    private var lastTouchX = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = e.x
            }
            MotionEvent.ACTION_MOVE -> {
                // With a slop of 8 px and a down at x=100, a move to 110 gives 10 > 8 and blocks
                // the parent. A move back to 105 gives 5 and releases it again.
                rv.parent.requestDisallowInterceptTouchEvent(abs(e.x - lastTouchX) > touchSlop)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                rv.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

}
