package com.torvera.android.ui.views.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager

open class ScrollDisableableLayoutManager protected constructor() :
    LinearLayoutManager(null) {
    /**
     * Starts true, so scrolling follows the orientation until a caller turns it off.
     */
    var scrollEnabled = true
    override fun canScrollHorizontally(): Boolean {
        return super.canScrollHorizontally() && scrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && scrollEnabled
    }
}
