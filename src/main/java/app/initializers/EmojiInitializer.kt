/*
 * Sets up emoji compatibility rendering at startup.
 */
package app.initializers

import android.content.Context
import app.action.Action
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat

class EmojiInitializer(
    private val applicationContext: Context,
) : Action {
    override fun run() {
        // create returns null when no emoji font provider is found, and the safe calls then skip
        // init; setReplaceAll(true) draws every emoji with the compat font.
        DefaultEmojiCompatConfig.create(applicationContext)?.setReplaceAll(true)?.let(EmojiCompat::init)
    }
}
