/*
 * Load state object that the view model starts in and sets again on CloseEvent.
 */
package app.imageviewer

object IdleState : LoadState()
