/*
 * Holds one mutable audio mode, which stays STANDARD until a caller assigns another value.
 */
package app.mediaviewer

class AudioModeHolder {
    var audioMode: AudioMode = AudioMode.STANDARD
}
