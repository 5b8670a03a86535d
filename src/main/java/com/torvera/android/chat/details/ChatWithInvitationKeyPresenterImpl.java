/*
 * Presents a chat reached through an invitation key: the proxy joins the chat and fetches it, and
 * the chat is delivered on the Android main thread.
 */
package com.torvera.android.chat.details;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ChatWithInvitationKeyPresenterImpl extends ChatPresenter {

    public ChatWithInvitationKeyPresenterImpl(String invitationKey, ChatPresenter.View view, ChatProxy chatProxy) {
        super(chatProxy.joinAndGetChatFromInvitationKey(invitationKey).observeOn(AndroidSchedulers.mainThread()), view, chatProxy);
    }
}
