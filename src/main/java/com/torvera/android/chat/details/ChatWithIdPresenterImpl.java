/*
 * Presents a chat found by id: the proxy's lookup of that id, delivered on the Android main
 * thread, becomes the chat stream.
 */
package com.torvera.android.chat.details;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ChatWithIdPresenterImpl extends ChatPresenter {

    private final String id;

    public ChatWithIdPresenterImpl(String id, ChatPresenter.View view, ChatProxy chatProxy) {
        super(chatProxy.getChatFromId(id).observeOn(AndroidSchedulers.mainThread()), view, chatProxy);
        this.id = id;
    }
}
