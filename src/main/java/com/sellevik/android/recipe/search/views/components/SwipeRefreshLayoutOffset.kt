/*
 * Positions the refresh spinner from two layout attributes, starting at swipeIconOffsetTop and
 * ending swipeIconTravelDistance further down, applied once the view is attached.
 */
package com.sellevik.android.recipe.search.views.components

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import com.torvera.home.R

class SwipeRefreshLayoutOffset @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {
    /**
     * -1 marks unset; any attrs replace both with the read value or 0, so only a view built
     * without attrs keeps the -1s and skips the offset.
     */
    private var iconOffsetTop = -1
    private var iconTravelDistance = -1

    init {
        attrs?.apply {
            val ta = context.obtainStyledAttributes(this, R.styleable.SwipeRefreshLayoutOffset, 0, 0)

            iconOffsetTop = ta.getDimensionPixelOffset(R.styleable.SwipeRefreshLayoutOffset_swipeIconOffsetTop, 0)
            iconTravelDistance = ta.getDimensionPixelOffset(R.styleable.SwipeRefreshLayoutOffset_swipeIconTravelDistance, 0)

            ta.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With offset 16 and travel 64 px the spinner spans 16 to 80.
        if (iconOffsetTop != -1 || iconTravelDistance != -1) {
            setProgressViewOffset(true, iconOffsetTop, iconOffsetTop + iconTravelDistance)
        }
    }
}
