/*
 * RxJava mapping step that drops the target chat id from an event-and-id pair and emits the Chat
 * carried by the ChatNameChangedEvent.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.events.ChatNameChangedEvent
import io.reactivex.functions.Function

internal object ChatRecipeExtractor : Function<Pair<ChatNameChangedEvent, String>, Chat> {
    override fun apply(it: Pair<ChatNameChangedEvent, String>): Chat {
        return extractRecipe(it)
    }

    /**
     * The id in second is ignored here, so this step makes no id check of its own.
     */
    fun extractRecipe(it: Pair<ChatNameChangedEvent, String>): Chat {
        val event = it.first
        return event.chat
    }
}
