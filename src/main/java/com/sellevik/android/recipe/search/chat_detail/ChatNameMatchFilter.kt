/*
 * RxJava predicate that keeps a chat-name-changed event only when it concerns the chat whose id
 * travels as the pair's second value.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatNameChangedEvent
import io.reactivex.functions.Predicate

internal object ChatNameMatchFilter : Predicate<Pair<ChatNameChangedEvent, String>> {
    override fun test(it: Pair<ChatNameChangedEvent, String>): Boolean {
        return isTargetChat(it)
    }

    /**
     * Compares with ==, which is String equality, so a different id drops the event.
     */
    fun isTargetChat(it: Pair<ChatNameChangedEvent, String>): Boolean {
        val chatId = it.second
        val event = it.first
        return event.chat.chatId == chatId
    }
}
