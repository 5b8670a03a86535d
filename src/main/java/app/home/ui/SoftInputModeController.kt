/*
 * Sets the window's soft input mode on each destination change: pan for a fixed set of legacy
 * destination ids, resize everywhere else. Because the mode is set on every change, leaving a pan
 * destination restores resize.
 */
package app.home.ui

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.home.NavigationItemIdentifier
import jm.MenuIds
import navigation.toNavigationItemIdentifier
import x8.NavController
import x8.NavDestination

class SoftInputModeController(
    private val window: Window
) : NavController.OnDestinationChangedListener {

    /**
     * Holds only legacy resource identifiers: the search id comes from NavigationItem and the rest
     * come from MenuIds.
     */
    private val adjustPanDestinationIds =
        listOf(
            NavigationItem.Search.menuId,
            MenuIds.g0,
            MenuIds.f0,
            MenuIds.d0,
            MenuIds.c0,
            MenuIds.H
        ).map { NavigationItemIdentifier.LegacyResIdentifier(it) }

    private val defaultSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        window.setSoftInputMode(
            if (destination.toNavigationItemIdentifier() in adjustPanDestinationIds) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            } else {
                defaultSoftInputMode
            }
        )
    }
}
