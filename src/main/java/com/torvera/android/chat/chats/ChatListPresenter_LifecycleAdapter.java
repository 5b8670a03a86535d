/*
 * Passes lifecycle events to ChatListPresenter. ON_CREATE, ON_RESUME and ON_DESTROY call onCreate,
 * onResume and onDestroy, so onResume runs on each resume. Other events and the onAny pass are
 * ignored.
 */
package com.torvera.android.chat.chats;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChatListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ChatListPresenter presenter;

    ChatListPresenter_LifecycleAdapter(ChatListPresenter chatListPresenter) {
        this.presenter = chatListPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // When a logger is given, approveCall decides whether each call runs; otherwise the call
        // always runs.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onResume", 1)) {
                    this.presenter.onResume();
                }
            } else if (event != Lifecycle.Event.ON_DESTROY) {
            } else {
                if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                    this.presenter.onDestroy();
                }
            }
        }
    }
}
