/*
 * Passes lifecycle events to ChatShareDialogPresenter. ON_CREATE runs onCreate and ON_DESTROY runs
 * onDestroy, while every other event and the onAny pass do nothing.
 */
package com.torvera.android.chat.bottomsheet;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChatShareDialogPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ChatShareDialogPresenter presenter;

    ChatShareDialogPresenter_LifecycleAdapter(ChatShareDialogPresenter chatShareDialogPresenter) {
        this.presenter = chatShareDialogPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // A supplied logger must approve each call through approveCall; with no logger, the call
        // always runs.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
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
