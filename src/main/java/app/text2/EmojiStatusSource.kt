/*
 * Contract for supplying an observable Boolean emoji status as Compose State.
 */
package app.text2

import androidx.compose.runtime.State

public interface EmojiStatusSource {
    public val emojiStatus: State<Boolean>
}
