/*
 * ControlsVisibility value the fragment handles in applyControlsVisibility.
 */
package app.imageviewer

object ControlsVisible : ControlsVisibility()
