/*
 * ControlsVisibility value the fragment handles in applyControlsVisibility.
 */
package app.imageviewer

object ControlsHidden : ControlsVisibility()
