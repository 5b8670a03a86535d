/*
 * Builds a new text chat message from the typed text paired with a Unit trigger.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMessage
import io.reactivex.functions.Function
import org.joda.time.DateTime

internal object TextMessageBuilder : Function<Pair<Unit, String>, ChatMessage> {
    override fun apply(it: Pair<Unit, String>): ChatMessage {
        return buildTextMessage(it)
    }

    /**
     * The Unit half is ignored. The body gets the text and createdAt gets the current time, while
     * no user or attachment is set here.
     */
    fun buildTextMessage(it: Pair<Unit, String>): ChatMessage {
        val text = it.second
        val message = ChatMessage()
        message.body = text
        message.createdAt = DateTime.now()
        return message
    }
}
