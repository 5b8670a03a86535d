/*
 * Lists three audio mode values: sound on, sound off and standard.
 */
package app.mediaviewer

enum class AudioMode {
    SOUND_ON, SOUND_OFF, STANDARD
}
