/*
 * Relays lifecycle events to ChatRelationshipListPresenter: ON_CREATE calls onCreate and
 * ON_DESTROY calls onDestroy, while calls flagged onAny and all other events do nothing.
 */
package com.torvera.android.chat.relationships;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChatRelationshipListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ChatRelationshipListPresenter mReceiver;

    ChatRelationshipListPresenter_LifecycleAdapter(ChatRelationshipListPresenter chatRelationshipListPresenter) {
        this.mReceiver = chatRelationshipListPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // With a logger present, the presenter method runs only when the logger approves
                // the call for this name and event kind; with no logger it always runs.
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.mReceiver.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
