package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatMessageReceivedEvent
import io.reactivex.functions.Predicate
import kotlin.Pair

/**
 * Message Received Filter
 * 
 * Filters for message received events only
 * 
 * TRANSFORMATION CONCEPT: .filter { it is ChatMessageReceivedEvent }
 */
object MessageReceivedFilter : Predicate<Pair<Any, String>> {
    /**
     * Checks if pair contains a message received event
     */
    override fun test(pair: Pair<Any, String>): Boolean {
        // Only the first value's type is tested, so subclasses pass too. The chat ID string is
        // ignored.
        return pair.first is ChatMessageReceivedEvent
    }
}
