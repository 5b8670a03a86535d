package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Where an app bar stands: fully expanded, fully collapsed, or in between. */
class AppBarLayoutState {
    enum class AppBarState { EXPANDED, COLLAPSED, IDLE }
}

/** Tells [onStateChanged] each time the bar moves from one [AppBarLayoutState.AppBarState] to another. */
fun AppBarLayout.addOnScrollStateChangedListener(onStateChanged: (AppBarLayoutState.AppBarState) -> Unit) {
    var current: AppBarLayoutState.AppBarState? = null
    addOnOffsetChangedListener { appBar, offset ->
        val state = when {
            offset == 0 -> AppBarLayoutState.AppBarState.EXPANDED
            abs(offset) >= appBar.totalScrollRange -> AppBarLayoutState.AppBarState.COLLAPSED
            else -> AppBarLayoutState.AppBarState.IDLE
        }
        if (state != current) {
            current = state
            onStateChanged(state)
        }
    }
}

/** Tells [onChanged] the collapsed fraction each time the bar has moved more than [threshold] of its range from rest. */
fun AppBarLayout.addOnStateChangedListener(threshold: Float, onChanged: (Float) -> Unit) {
    addOnOffsetChangedListener { appBar, offset ->
        val range = appBar.totalScrollRange
        if (range > 0) {
            val fraction = abs(offset).toFloat() / range
            if (fraction > threshold) onChanged(fraction)
        }
    }
}
