/*
 * Sealed hierarchy with one plain singleton, so a when over it needs one branch.
 */
package app.actions

sealed class DrawerStateEventGroup {
    object DrawerStateEventGroupObject : DrawerStateEventGroup()
}
