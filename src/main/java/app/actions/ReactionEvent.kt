/*
 * Sealed root for reaction events such as ReactionChanged.
 */
package app.actions

sealed class ReactionEvent
