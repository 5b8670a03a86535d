/*
 * Builds a chat presenter whose base receives the stream from repository.getChat for the given
 * chat.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat

/**
 * repository.getChat(chat) runs once, before the base presenter's constructor body.
 */
class ChatPresenterImpl(
    private val chat: Chat,
    view: ChatPresenter.ChatView,
    repository: ChatRepository
) : ChatPresenter(repository.getChat(chat), view, repository)
