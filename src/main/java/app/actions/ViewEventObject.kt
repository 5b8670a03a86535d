/*
 * Singleton view event; as a plain object it has identity equality only.
 */
package app.actions

object ViewEventObject : ViewEventBase()
