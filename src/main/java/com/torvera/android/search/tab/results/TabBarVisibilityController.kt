/*
 * Drives the tab bar and its divider through TabVisibilityHelper and keeps a visibility flag that
 * callers observe through visibleFlow. setTabBarVisible writes the flag, and onPageSelected reads
 * it to decide what the first page shows.
 */
package com.torvera.android.search.tab.results

import android.view.View
import androidx.core.view.isInvisible
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tabs.TabVisibilityHelper

internal class TabBarVisibilityController(tabBar: TabLayout, tabDivider: View) {

    private val visibilityHelper = TabVisibilityHelper(tabBar, tabDivider)

    init {
        tabBar.isInvisible = true
    }

    private val visibleState = MutableStateFlow(false)
    val visibleFlow: StateFlow<Boolean> = visibleState

    fun resetTabBar() {
        visibilityHelper.reset()
    }

    fun onPageSelected(position: Int) {
        // Any page other than the first shows the bar. On page 0 the stored flag decides, so
        // position 0 with the flag false hides it.
        if (position != 0) {
            visibilityHelper.show(animate = true)
        } else if (visibleState.value) {
            visibilityHelper.show(animate = true)
        } else {
            visibilityHelper.hide(animate = true)
        }
    }

    fun hideTabBar() {
        visibilityHelper.reset()
        visibilityHelper.show(animate = true,
                delay = 0L)
    }

    fun setTabBarVisible(isTabBarVisible: Boolean) {
        // Returning early on an unchanged value keeps repeated calls from replaying the animation.
        if (visibleState.value == isTabBarVisible) return

        visibleState.value = isTabBarVisible
        if (visibleState.value) {
            visibilityHelper.show(animate = true)
        } else {
            visibilityHelper.hide(animate = true)
        }
    }
}
