/*
 * Narrows an untyped event-and-chat-id pair to a typed ChatNameChangedEvent pair, the input type
 * that ChatNameMatchFilter and ChatRecipeExtractor take.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatNameChangedEvent
import io.reactivex.functions.Function

internal object NameChangedEventMapper : Function<Pair<Any, String>, Pair<ChatNameChangedEvent, String>> {
    override fun apply(it: Pair<Any, String>): Pair<ChatNameChangedEvent, String> {
        return extractChatNameChangedEventAndTargetChatId(it)
    }

    /**
     * The as cast throws ClassCastException if the event is any other type; the chat id is passed
     * on unchanged.
     */
    fun extractChatNameChangedEventAndTargetChatId(it: Pair<Any, String>): Pair<ChatNameChangedEvent, String> {
        return Pair(it.first as ChatNameChangedEvent, it.second)
    }
}
