/*
 * Sealed root for view events, with ViewEventObject as a singleton subtype.
 */
package app.actions

sealed class ViewEventBase
