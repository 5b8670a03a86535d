/*
 * Reads two color-resource attributes from the inflating XML and falls back to the companion
 * defaults for any that are missing. It applies them as the progress background and spinner color,
 * then releases the TypedArray.
 */
package com.torvera.android.ui.views.swiperefreshlayout

import android.content.Context
import android.util.AttributeSet
import resources.R

class SwipeRefreshLayout(context: Context, attrs: AttributeSet) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    init {
        val themedAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThemedSwipeRefreshLayout,
            0, 0
        )

        // getResourceId yields 0 when the attribute is unset, takeIf turns that 0 into null, and
        // the elvis operator supplies the default resource.
        val progressBackgroundResId = themedAttributes
            .getResourceId(R.styleable.ThemedSwipeRefreshLayout_progressBackgroundColorScheme, 0).takeIf { it != 0 }
            ?: defaultProgressBackground
        val progressColorResId = themedAttributes
            .getResourceId(R.styleable.ThemedSwipeRefreshLayout_colorScheme, 0).takeIf { it != 0 }
            ?: defaultProgressColor

        applyColorScheme(progressBackgroundResId, progressColorResId)
        // Recycled only after both reads, because the array must not be used once it is recycled.
        themedAttributes.recycle()
    }

    private fun applyColorScheme(progressBackground: Int, progress: Int) {
        setProgressBackgroundColorSchemeResource(progressBackground)
        setColorSchemeResources(progress)
    }

    companion object {
        private val defaultProgressBackground = R.color.defaultProgressBackground
        private val defaultProgressColor = R.color.defaultProgressColor
    }
}
