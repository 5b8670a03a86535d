/*
 * Sealed root for user actions; subtypes must share this package and module.
 */
package app.actions

sealed class UserAction
