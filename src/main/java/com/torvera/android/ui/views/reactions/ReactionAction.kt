/*
 * Describes what the user did to a reaction emoji (select, long press or deselect), carrying that
 * emoji's unicode string.
 */
package com.torvera.android.ui.views.reactions

sealed class ReactionAction(
    val emojiUnicode: String
) {
    class Select(emojiUnicode: String) : ReactionAction(emojiUnicode)
    class LongPress(emojiUnicode: String) : ReactionAction(emojiUnicode)
    class Deselect(emojiUnicode: String) : ReactionAction(emojiUnicode)
}
