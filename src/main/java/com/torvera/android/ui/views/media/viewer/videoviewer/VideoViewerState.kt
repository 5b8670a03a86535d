/*
 * States the view model emits: whether the audio button is visible, and whether audio is on or
 * off.
 */
package com.torvera.android.ui.views.media.viewer.videoviewer

sealed class VideoViewerState {
    data class AudioButtonToggleState(val isSelected: Boolean) :
        VideoViewerState()

    data class AudioButtonVisibility(val isVisible: Boolean) :
        VideoViewerState()

    object AudioOnState : VideoViewerState()
    object AudioOffState : VideoViewerState()
}
