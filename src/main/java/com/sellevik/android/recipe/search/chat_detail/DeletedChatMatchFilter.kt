/*
 * RxJava predicate that passes a chat-deleted event only when its chatId equals the chat id paired
 * with it.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.events.ChatDeletedEvent
import io.reactivex.functions.Predicate

internal object DeletedChatMatchFilter : Predicate<Pair<ChatDeletedEvent, String>> {
    override fun test(it: Pair<ChatDeletedEvent, String>): Boolean {
        return isTargetChat(it)
    }

    /**
     * Uses String equality through ==. For example, chatId "a1" passes against target "a1" and is
     * dropped against "b2".
     */
    fun isTargetChat(it: Pair<ChatDeletedEvent, String>): Boolean {
        val chatId = it.second
        val event = it.first
        return event.chatId == chatId
    }
}
