package com.torvera.android.chat

import com.torvera.android.entity.Chat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** What one chat screen tells the others about a chat: it is to be closed, changed, or renamed. */
sealed class ChatAction {
    data class FinishChat(val chatId: String) : ChatAction()
    data class UpdateChat(val chat: Chat) : ChatAction()
    data class ChatTitleChanged(val chat: Chat) : ChatAction()
}

/** The chat screens' action stream: each action goes to the screens open at that moment. */
object ChatActions {
    private val actions = PublishSubject.create<ChatAction>()

    @JvmStatic
    fun stream(): Observable<ChatAction> = actions.hide()

    @JvmStatic
    fun send(action: ChatAction) = actions.onNext(action)
}
