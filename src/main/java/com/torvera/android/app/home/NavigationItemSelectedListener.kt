/*
 * Handles a tap on the already selected bottom-navigation item by calling accessNavController.X
 * with either arguments derived from the graph at the top or the tapped item's id, then emits one
 * home event chosen by the destination shown before the tap.
 */
package com.torvera.android.app.home

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.sellevik.android.recipe.search.restoftheworld.R
import app.home.ui.HomeEvent
import x8.o1_2

internal class NavigationItemSelectedListener(private val activity: HomeActivity) :
    NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(
        item: MenuItem
    ): Unit = with(activity) {
        // Read before X runs, so the event below reflects the screen being left rather than the
        // one landed on.
        val oldDestinationId = accessNavController.v()?.A()
        val newDestinationId = item.itemId

        // A graph on top of the back stack is popped back to its start destination
        val destination = accessNavController.t()?.e()
        if (destination is o1_2) {
            val newArgs = o1_2.H.d(destination).A()

            accessNavController.X(newArgs, false)
        } else {
            accessNavController.X(newDestinationId, false)
        }

        // A null or unlisted old id, such as any other tab, falls to the else branch, which
        // reports the tapped item's id.
        when (oldDestinationId) {
            R.id.searchHomeFragment -> accessViewModel.onViewEvent(HomeEvent.SearchBottomItemExited)
            R.id.alsaDexFragment, R.id.myLibraryFragment -> accessViewModel.onViewEvent(HomeEvent.LibraryTabBottomItemExited)
            else -> accessViewModel.onViewEvent(HomeEvent.BottomSheetNavigationItemSelected(item.itemId))
        }
    }
}
