/*
 * Action that makes the fragment show the controls and pop the back stack.
 */
package app.imageviewer

object NavigateBack : NavigationState()
