package com.torvera.android.chat.details;

import shared.base.app.util.rx.schedulers.SchedulerExtensions;

public final class ChatWithInvitationKeyPresenterImpl extends ChatPresenter {

    public ChatWithInvitationKeyPresenterImpl(String invitationKey, ChatPresenter.View view, ChatProxy chatProxy) {
        // Joining by invitation key is part of the chat stream, so it runs only once onCreate
        // connects it.
        super(SchedulerExtensions.uiSchedulers(chatProxy.joinAndGetChatFromInvitationKey(invitationKey)), view, chatProxy);
    }
}
