/*
 * Narrows an untyped event-and-chat-id pair into a typed ChatDeletedEvent pair and leaves the chat
 * id unchanged.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatDeletedEvent
import io.reactivex.functions.Function

internal object DeletedEventMapper : Function<Pair<Any, String>, Pair<ChatDeletedEvent, String>> {
    override fun apply(it: Pair<Any, String>): Pair<ChatDeletedEvent, String> {
        return extractChatDeletedEventAndTargetChatId(it)
    }

    /**
     * The as cast throws ClassCastException for any other event type, so input must already
     * satisfy the is ChatDeletedEvent test that DeletedEventFilter applies.
     */
    fun extractChatDeletedEventAndTargetChatId(it: Pair<Any, String>): Pair<ChatDeletedEvent, String> {
        return Pair(it.first as ChatDeletedEvent, it.second)
    }
}
