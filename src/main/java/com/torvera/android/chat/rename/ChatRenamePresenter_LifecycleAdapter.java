/*
 * Relays lifecycle events to ChatRenamePresenter: ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestroy, each only if a logger, when one is passed, approves the call; onAny calls and all
 * other events do nothing.
 */
package com.torvera.android.chat.rename;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChatRenamePresenter_LifecycleAdapter implements GeneratedAdapter {
    final ChatRenamePresenter mReceiver;

    ChatRenamePresenter_LifecycleAdapter(ChatRenamePresenter chatRenamePresenter) {
        this.mReceiver = chatRenamePresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Without a logger, every matching event calls through to the presenter.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.mReceiver.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
