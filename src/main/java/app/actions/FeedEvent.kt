/*
 * Sealed root for feed events; subclasses must sit in this package and module.
 */
package app.actions

sealed class FeedEvent
