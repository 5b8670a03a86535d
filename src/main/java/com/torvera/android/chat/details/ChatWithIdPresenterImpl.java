package com.torvera.android.chat.details;

import shared.base.app.util.rx.schedulers.SchedulerExtensions;

public final class ChatWithIdPresenterImpl extends ChatPresenter {

    private final String id;

    public ChatWithIdPresenterImpl(String id, ChatPresenter.View view, ChatProxy chatProxy) {
        // The chat is fetched by id and passed through uiSchedulers before the presenter publishes
        // it.
        super(SchedulerExtensions.uiSchedulers(chatProxy.getChatFromId(id)), view, chatProxy);
        this.id = id;
    }
}
