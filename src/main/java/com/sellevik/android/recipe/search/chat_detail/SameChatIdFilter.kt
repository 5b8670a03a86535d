package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatMessageReceivedEvent
import io.reactivex.functions.Predicate
import kotlin.Pair

/**
 * Same Chat ID Filter
 * 
 * Filters for events that match the current chat ID
 * 
 * TRANSFORMATION CONCEPT: .filter { (event, chatId) -> event.chatId == chatId }
 */
object SameChatIdFilter : Predicate<Pair<ChatMessageReceivedEvent, String>> {
    /**
     * Checks if event's chat ID matches current chat ID
     */
    override fun test(pair: Pair<ChatMessageReceivedEvent, String>): Boolean {
        val (event, chatId) = pair
        // Plain string equality is used, so events for any other chat ID are dropped.
        return event.chatId == chatId
    }
}
