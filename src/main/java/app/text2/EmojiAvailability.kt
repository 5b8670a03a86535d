/*
 * Reports, as Compose State, whether EmojiCompat has loaded, caching the state it hands out. A
 * load that has already succeeded yields a constant true state. Otherwise a mutable false state is
 * returned and an init callback flips it to true. Failure swaps the cache for the fallback state.
 * When EmojiCompat is not configured, the fallback is returned without caching, so a later read
 * can retry once configuration happens.
 */
package app.text2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

internal class EmojiAvailability : EmojiStatusSource {

    private var cachedStatus: State<Boolean>? = if (EmojiCompat.isConfigured()) createEmojiStatus() else null

    private fun createEmojiStatus(): State<Boolean> {
        return with(EmojiCompat.get()) {
            if (loadState == EmojiCompat.LOAD_STATE_SUCCESS) {
                ConstantBooleanState(true)
            } else {
                val state = mutableStateOf(false)
                registerInitCallback(object : EmojiCompat.InitCallback() {
                    override fun onInitialized() {
                        state.value = true
                        // Later reads get the constant state, while callers already holding the
                        // mutable state still see it turn true through the line above.
                        cachedStatus = ConstantBooleanState(true)
                    }

                    override fun onFailed(throwable: Throwable?) {
                        cachedStatus = EmojiStatusFallback.emojiStatus
                    }
                })
                state
            }
        }
    }

    override val emojiStatus: State<Boolean>
        get() {
            cachedStatus?.let {
                return it
            }

            return if (EmojiCompat.isConfigured()) {
                createEmojiStatus().also { cachedStatus = it }
            } else {
                EmojiStatusFallback.emojiStatus
            }
        }
}
