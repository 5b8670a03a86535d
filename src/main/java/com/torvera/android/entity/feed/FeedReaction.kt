/*
 * Reaction given by one emoji string, with a shared EMPTY instance built from an empty string.
 */
package com.torvera.android.entity.feed

data class FeedReaction(val emoji: String) {
    companion object {
        val EMPTY = FeedReaction("")
    }
}
