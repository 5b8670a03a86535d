/*
 * Load state object that the view model sets when it receives LoadSucceeded.
 */
package app.imageviewer

object LoadingState : LoadState()
