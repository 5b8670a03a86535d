/*
 * Sets the user on a message captured at construction and emits that message.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.ChatMessage
import com.sellevik.android.recipe.search.data.models.User
import io.reactivex.functions.Function

internal class MessageUserSetter(private val message: ChatMessage) : Function<User, ChatMessage> {
    override fun apply(it: User): ChatMessage {
        return setMessageUser(it)
    }

    /**
     * Mutates the held message in place and returns the same instance, so each call overwrites the
     * previous user and earlier emissions see the change.
     */
    fun setMessageUser(it: User): ChatMessage {
        message.user = it
        return message
    }
}
