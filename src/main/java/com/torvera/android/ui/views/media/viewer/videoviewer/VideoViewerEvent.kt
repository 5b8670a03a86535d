/*
 * Carries the audio button's requested on or off state from the fragment to its view model.
 */
package com.torvera.android.ui.views.media.viewer.videoviewer

sealed class VideoViewerEvent {
    data class AudioToggleButton(val isTurnedOn: Boolean) :
        VideoViewerEvent()
}
