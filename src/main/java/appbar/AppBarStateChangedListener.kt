/*
 * Turns an app bar's continuous offset changes into EXPANDED and COLLAPSED reports, one per
 * change; the extension wraps a lambda in the listener and registers it on the bar.
 */
package appbar

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports when an app bar becomes fully expanded or fully collapsed, once per change.
 */
abstract class AppBarStateChangedListener : AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED }

    private var currentState: State? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // Offsets strictly between the two ends return without a report; with a range of 200,
            // an offset of -80 keeps the last state.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> return
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(state)
        }
    }

    abstract fun onStateChanged(state: State)
}

fun AppBarLayout.addOnAppBarStateChangedListener(onChanged: (AppBarStateChangedListener.State) -> Unit) {
    addOnOffsetChangedListener(object : AppBarStateChangedListener() {
        override fun onStateChanged(state: State) = onChanged(state)
    })
}
