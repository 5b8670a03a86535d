/*
 * Commands sent to the drawer: open it, or toggle swipe-to-open.
 */
package home.drawer

sealed class DrawerEvent {
    data object OpenDrawer : DrawerEvent()

    data object DisableSwipeToOpenDrawer : DrawerEvent()

    data object EnableSwipeToOpenDrawer : DrawerEvent()
}
