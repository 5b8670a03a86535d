/*
 * Sealed root for drawer events; subclasses must share this package and module.
 */
package app.actions

sealed class DrawerEvent
