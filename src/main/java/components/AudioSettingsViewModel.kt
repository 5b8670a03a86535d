/*
 * Passes reads and writes of the audio mode straight through to the injected holder, so the view
 * model keeps no state of its own.
 */
package components

import androidx.lifecycle.ViewModel
import app.mediaviewer.AudioMode
import app.mediaviewer.AudioModeHolder

class AudioSettingsViewModel(
    private val appSessionAudioSettings: AudioModeHolder,
) : ViewModel() {

    var volumeMode: AudioMode
        get() = appSessionAudioSettings.audioMode
        set(volumeMode) {
            appSessionAudioSettings.audioMode = volumeMode
        }
}
