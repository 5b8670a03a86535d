package com.torvera.android.ui.views.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager

open class ScrollDisableableLayoutManager protected constructor() :
    LinearLayoutManager(null) {
    /**
     * Starts false, so scrolling stays off on both axes whatever the orientation allows.
     */
    private var scrollEnabled = false
    override fun canScrollHorizontally(): Boolean {
        return super.canScrollHorizontally() && scrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && scrollEnabled
    }
}
