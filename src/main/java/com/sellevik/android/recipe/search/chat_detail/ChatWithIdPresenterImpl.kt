package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.puree.logs.ChatOpenLog

/**
 * The chat is fetched by ID through repository.getChat(id) while constructing, before the
 * superclass initializes.
 */
class ChatWithIdPresenterImpl(
    private val id: String,
    view: ChatPresenter.ChatView,
    repository: ChatRepository
) : ChatPresenter(repository.getChat(id), view, repository) {
    // Logs that the chat was opened from a push notification
    override fun onChatIdChanged(id: String) {
        logger.log(ChatOpenLog(id, ChatOpenLog.Event.FROM_PUSH_NOTIFICATION))
    }
}
