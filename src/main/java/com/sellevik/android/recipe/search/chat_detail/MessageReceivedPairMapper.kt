package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatMessageReceivedEvent
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Message Received Pair Mapper
 * 
 * Casts the first value of the pair to ChatMessageReceivedEvent
 * 
 * TRANSFORMATION CONCEPT: .map { it as Pair<ChatMessageReceivedEvent, String> }
 */
object MessageReceivedPairMapper : Function<Pair<Any?, String>, Pair<ChatMessageReceivedEvent, String>> {
    /**
     * Unchecked cast to ChatMessageReceivedEvent; fails on null
     */
    override fun apply(pair: Pair<Any?, String>): Pair<ChatMessageReceivedEvent, String> {
        val (event, chatId) = pair
        // A first value of another type throws ClassCastException and a null one throws
        // NullPointerException, so run MessageReceivedFilter before this mapper.
        return Pair(event as ChatMessageReceivedEvent, chatId)
    }
}
