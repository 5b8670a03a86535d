package home.drawer

import androidx.navigation.NavController

/**
 * Also a destination listener: the drawer locks itself on the screens that do not offer it.
 */
interface DrawerActions : NavController.OnDestinationChangedListener {
    fun onDrawerEvent(event: DrawerEvent)
    fun initDrawer(isSystemDarkModeEnabled: Boolean)
}
