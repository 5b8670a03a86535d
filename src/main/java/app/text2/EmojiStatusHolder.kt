package app.text2

import androidx.compose.runtime.State

/**
 * Holds the emoji status implementation and forwards queries to it.
 */
public object EmojiStatusHolder : EmojiStatusSource {
    /**
     * All emojiStatus reads go through this delegate, EmojiAvailability by default.
     */
    private var delegate: EmojiStatusSource = EmojiAvailability()

    override val emojiStatus: State<Boolean>
        get() = delegate.emojiStatus
}
