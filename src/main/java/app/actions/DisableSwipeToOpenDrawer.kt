/*
 * Singleton drawer event; as a data object it gets readable toString and value equality.
 */
package app.actions

data object DisableSwipeToOpenDrawer : DrawerEvent()
