package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import io.reactivex.functions.Predicate

/**
 * Single Participant Chat Filter
 * 
 * Filters chats to only include those with exactly one member
 * 
 * TRANSFORMATION CONCEPT: .filter { chat -> chat.members.size == 1 }
 */
object SingleParticipantChatFilter : Predicate<Chat> {
    /**
     * Checks if chat is a single-participant chat
     */
    override fun test(chat: Chat): Boolean {
        // Requires exactly one member, so chats with zero members or several members are both
        // rejected.
        return chat.members.size == 1
    }
}
