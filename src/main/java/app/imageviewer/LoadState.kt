/*
 * Sealed base for the values emitted on the view model's loadState flow.
 */
package app.imageviewer

sealed class LoadState
