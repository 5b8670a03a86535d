/*
 * Opens a chat found by its invitation key and, each time the chat id changes, logs the invitation
 * key together with a chat-open event whose source is chosen by fromInvitation.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.puree.logs.ChatInvitationLog
import com.sellevik.android.recipe.search.puree.logs.ChatOpenLog

class ChatWithInvitationKeyPresenterImpl(private val fromInvitation: Boolean,
                                         private val invitationKey: String,
                                         view: ChatPresenter.ChatView,
                                         repository: ChatRepository)
    : ChatPresenter(repository.getChatByInvitationKey(invitationKey), view, repository) {

    override fun onChatIdChanged(id: String) {
        repository.logEvent(ChatInvitationLog(invitationKey))
        // A true flag records the open as coming from an invitation; otherwise it is recorded as
        // coming from a push notification.
        if (fromInvitation) {
            repository.logEvent(ChatOpenLog(id, ChatOpenLog.Event.FROM_INVITATION))
        } else {
            repository.logEvent(ChatOpenLog(id, ChatOpenLog.Event.FROM_PUSH_NOTIFICATION))
        }
    }
}
