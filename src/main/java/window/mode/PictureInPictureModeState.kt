/*
 * Holds whether picture-in-picture mode is active and, when built with the second constructor, a
 * Configuration kept privately.
 */
package window.mode

import android.content.res.Configuration

class PictureInPictureModeState {
    val isInPictureInPictureMode: Boolean
    private var newConfig: Configuration? = null

    constructor(isInPictureInPictureMode: Boolean) {
        this.isInPictureInPictureMode = isInPictureInPictureMode
    }

    constructor(isInPictureInPictureMode: Boolean, newConfig: Configuration) : this(isInPictureInPictureMode) {
        this.newConfig = newConfig
    }
}
