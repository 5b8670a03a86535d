package window.mode

import core.pool.Consumer

/**
 * Lets callers add and remove consumers of picture-in-picture mode changes; both listener and
 * state are nullable.
 */
interface PictureInPictureModeListenerRegistry {
    fun addOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeState?>?)
    fun removeOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeState?>?)
}
