package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatLoadedEvent
import io.reactivex.functions.Predicate
import kotlin.Pair

/**
 * Chat Event Filter
 * 
 * Filters for ChatLoadedEvent only
 * 
 * TRANSFORMATION CONCEPT: .filter { it is ChatLoadedEvent }
 */
object ChatEventFilter : Predicate<Pair<Any, String>> {
    /**
     * Checks if pair contains a chat event
     */
    override fun test(pair: Pair<Any, String>): Boolean {
        // Only the first value's type is tested, so subclasses pass too. The chat ID is ignored.
        return pair.first is ChatLoadedEvent
    }
}
