/*
 * Maps a programmatic target to its bottom bar item, selects that item if it isn't selected
 * already, and reports a reselection to the view model when the target asks for one.
 */
package com.torvera.android.app.home

import app.home.ui.HomeEvent
import app.navigation2.ProgrammaticNavigationTarget
import com.torvera.android.entity.home.NavigationItem
import kotlinx.coroutines.flow.FlowCollector

class ProgrammaticNavigationHandler(
    private val activity: HomeActivity,
) : FlowCollector<ProgrammaticNavigationTarget> {
    override suspend fun emit(value: ProgrammaticNavigationTarget) {
        val menuItem = when (value) {
            is ProgrammaticNavigationTarget.Search -> NavigationItem.Search
            is ProgrammaticNavigationTarget.Activity -> NavigationItem.Activity
            is ProgrammaticNavigationTarget.AlsaDex -> NavigationItem.AlsaDex
        }

        // Assigning selectedItemId runs the bar's item listeners, so it happens only on a change;
        // for example, a Search target while Activity is selected switches the bar to Search and
        // navigates there.
        if (activity.binding.bottomNavigation.selectedItemId != menuItem.menuId) {
            activity.binding.bottomNavigation.selectedItemId = menuItem.menuId
        }
        // The view model gets a reselect event whether or not the item was just selected above.
        if (value.isReselect()) {
            activity.viewModel.onViewEvent(HomeEvent.MenuReselected(menuItem.menuId))
        }
    }
}
