/*
 * Tab models for the reactions list: an all-reactions tab or a single-emoji tab, each with a
 * count.
 */
package com.torvera.android.home.reactionslist

sealed class ReactionsTab(open val count: Int) {
    data class EmojiTab(val emoji: String, override val count: Int) : ReactionsTab(count)
    data class AllTab(override val count: Int) : ReactionsTab(count)
}
