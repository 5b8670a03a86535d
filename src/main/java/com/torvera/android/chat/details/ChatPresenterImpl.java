/*
 * Presents a chat object already in hand, feeding the base presenter the proxy's observed updates
 * of that chat.
 */
package com.torvera.android.chat.details;

import com.torvera.android.entity.Chat;

public final class ChatPresenterImpl extends ChatPresenter {
    private final Chat chat;

    public ChatPresenterImpl(Chat chat, ChatPresenter.View view, ChatProxy chatProxy) {
        super(chatProxy.observeChat(chat), view, chatProxy);
        this.chat = chat;
    }
}
