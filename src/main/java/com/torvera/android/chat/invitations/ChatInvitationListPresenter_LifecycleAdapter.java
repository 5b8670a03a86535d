/*
 * Routes lifecycle events to the presenter by direct calls: ON_CREATE runs onCreate, ON_DESTROY
 * runs onDestroy, other events do nothing, and the onAny pass is ignored.
 */
package com.torvera.android.chat.invitations;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChatInvitationListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ChatInvitationListPresenter presenter;

    ChatInvitationListPresenter_LifecycleAdapter(ChatInvitationListPresenter chatInvitationListPresenter) {
        this.presenter = chatInvitationListPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        int hasLogger = logger != null ? 1 : 0;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // With a logger, each method runs only if approveCall accepts its name; without
                // one it always runs.
                if (hasLogger == 0 || logger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (hasLogger == 0 || logger.approveCall("onDestroy", 1))) {
                this.presenter.onDestroy();
            }
        }
    }
}
