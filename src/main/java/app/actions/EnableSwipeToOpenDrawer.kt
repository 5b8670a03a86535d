/*
 * Singleton drawer event, the counterpart of DisableSwipeToOpenDrawer under DrawerEvent.
 */
package app.actions

data object EnableSwipeToOpenDrawer : DrawerEvent()
