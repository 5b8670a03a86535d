/*
 * View helpers for click handling, resource-based coloring and visibility that depends on whether
 * a value is null.
 */
package app.ui.extensions

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import view.throttle.ThrottledClickListener

fun Group.setClickListenerOnReferencedViews(listener: () -> Unit) {
    // Views are looked up from rootView, and each referenced view gets the same lambda, which
    // ignores which view was clicked.
    referencedIds.forEach { viewId ->
        rootView.findViewById<View>(viewId).setOnClickListener { listener() }
    }
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

fun View.setTintColorRes(@ColorRes colorRes: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(context.getColorCompat(colorRes)))
}

/**
 * Every click goes through ThrottledClickListener, with a default interval of 700 ms.
 */
fun View.setDebouncedClickListener(intervalInMs: Long = 700, listener: View.OnClickListener) =
    setOnClickListener(ThrottledClickListener(intervalInMs, listenerCallback = listener))

fun <T : View, V> T.setVisibleOrInvisible(value: V?, visibleBlock: (T, V) -> Unit) {
    // A non-null value makes the view visible before the block runs with it. Null makes it
    // INVISIBLE, so it keeps its layout space, and the block is skipped.
    value?.let {
        visibility = View.VISIBLE
        visibleBlock(this, it)
    } ?: run {
        visibility = View.INVISIBLE
    }
}

fun <T : View, V> T.setVisibleOrGone(value: V?, visibleBlock: (T, V) -> Unit) {
    // Same as setVisibleOrInvisible, except that null uses GONE, so the view gives up its layout
    // space.
    value?.let {
        visibility = View.VISIBLE
        visibleBlock(this, it)
    } ?: run {
        visibility = View.GONE
    }
}
