/*
 * Payload-free singleton drawer event, alongside the swipe enable and disable events.
 */
package app.actions

data object OpenDrawer : DrawerEvent()
