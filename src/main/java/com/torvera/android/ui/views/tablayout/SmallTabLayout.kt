/*
 * A horizontally scrolling tab strip that rebuilds its tabs from a list of titles and reports
 * clicks by position, with one-shot hooks for scroll events. setTabs passes each title to the
 * private addTab, which wires up the click handler. onScrollChanged uses the two callback fields
 * that the setters and clearCallbacks manage.
 */
package com.torvera.android.ui.views.tablayout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class SmallTabLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : TabLayout(context, attributeSet, defStyle) {

    init {
        tabMode = MODE_SCROLLABLE
        isTabIndicatorFullWidth = false
    }

    private var scrollStartCallback: (() -> Unit)? = null
    private var scrollEndCallback: (() -> Unit)? = null

    private fun addTab(
        title: String,
        selected: Boolean,
        onTabClick: (position: Int) -> Unit
    ) {
        // Read before the tab is added, so it equals the new tab's position. The click listener
        // captures this index, which matches the tab only because setTabs removes all tabs first.
        val index = tabCount
        val tab = newTab()
        tab.setText(title)
        tab.view.setOnClickListener {
            // ignore click if selected
            if (selectedTabPosition == index) return@setOnClickListener

            onTabClick(index)
        }
        addTab(tab, selected)
    }

    fun setTabs(tabs: List<String>, selected: Int, onTabClick: (position: Int) -> Unit) {
        removeAllTabs()
        // If selected is outside the list's indices, no tab is added here as selected.
        tabs.forEachIndexed { index, title ->
            addTab(title, selected == index) {
                onTabClick(index)
            }
        }
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)

        // Each callback fires only once and is then cleared
        this.scrollStartCallback?.let {
            it()
            this.scrollStartCallback = null
        }

        this.scrollEndCallback?.let {
            // True once the last child's right edge falls inside the visible range. For example,
            // width 400 and scrollX 200 give 600, so a right edge of 580 fires the callback. Until
            // that happens, the callback stays set for later scroll changes.
            val lastVisible = getChildAt(childCount - 1).right <= width + scrollX
            if (lastVisible) {
                it()
                this.scrollEndCallback = null
            }
        }
    }

    fun clearCallbacks() {
        this.scrollStartCallback = null
        this.scrollEndCallback = null
    }

    fun setScrollStartCallback(callback: () -> Unit) {
        this.scrollStartCallback = callback
    }

    fun setScrollEndCallback(callback: () -> Unit) {
        this.scrollEndCallback = callback
    }
}
