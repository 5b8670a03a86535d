/*
 * Turns the session audio mode and the video's flags into states for the viewer, and writes the
 * user's audio choice back into the session. Two StateFlows, one for button visibility and one for
 * audio, are merged for the fragment. Both start as null, which the merge filters out, and are
 * filled by init, applyAudioSettings and handleViewEvent.
 */
package com.torvera.android.ui.views.media.viewer.videoviewer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import app.mediaviewer.AudioMode
import app.mediaviewer.AudioModeHolder
import navargs.VideoViewerNavArgs

class VideoViewerViewModel(
    private val navArgs: VideoViewerNavArgs,
    private val appSessionAudioSettings: AudioModeHolder
) : ViewModel() {

    private val viewState = MutableStateFlow<VideoViewerState?>(null)

    private val buttonVisibilityState = MutableStateFlow<VideoViewerState?>(null)

    init {
        // The button is shown only when isReady is true and isPreviewViewer is false; any other
        // combination hides it.
        buttonVisibilityState.value =
            VideoViewerState.AudioButtonVisibility(navArgs.video.isReady && !navArgs.isPreviewViewer)
    }

    fun applyAudioSettings() {
        // In STANDARD mode, sound is on exactly when the video is ready, so a video that is not
        // ready starts muted.
        viewState.value = VideoViewerState.AudioButtonToggleState(
            when (appSessionAudioSettings.audioMode) {
                AudioMode.SOUND_ON -> {
                    true
                }
                AudioMode.SOUND_OFF -> {
                    false
                }
                AudioMode.STANDARD -> {
                    navArgs.video.isReady
                }
            }
        )
    }

    /**
     * New collectors get the button visibility and the latest audio state first. A value equal to the current one is not emitted
     * again.
     */
    fun observeViewState(): Flow<VideoViewerState> {
        return merge(buttonVisibilityState.filterNotNull(), viewState.filterNotNull())
    }

    fun handleViewEvent(viewEvent: VideoViewerEvent) {
        when (viewEvent) {
            is VideoViewerEvent.AudioToggleButton -> {
                if (viewEvent.isTurnedOn) {
                    viewState.value = VideoViewerState.AudioOnState
                    // Storing the mode keeps the choice: the next applyAudioSettings call on this
                    // holder maps SOUND_ON to AudioButtonToggleState(true) whatever the video's
                    // readiness.
                    appSessionAudioSettings.audioMode = AudioMode.SOUND_ON
                } else {
                    viewState.value = VideoViewerState.AudioOffState
                    appSessionAudioSettings.audioMode = AudioMode.SOUND_OFF
                }
            }
        }
    }
}
