/*
 * Forwards lifecycle events to the presenter: ON_CREATE to onCreate and ON_DESTROY to onDestroy.
 * Other events, and calls flagged as coming from a super call, are ignored. When a logger is
 * given, each method runs only if its approveCall agrees for that name.
 */
package com.torvera.android.chat.creategroup;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GroupChatCreatePresenter_LifecycleAdapter implements GeneratedAdapter {
    final GroupChatCreatePresenter mReceiver;

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean isCalledFromSuperCall, MethodCallsLogger logger) {
        // Without a logger, every matching event calls straight through.
        boolean hasLogger = logger != null;
        if (!isCalledFromSuperCall) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.mReceiver.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                    this.mReceiver.onDestroy();
                }
            }
        }
    }

    GroupChatCreatePresenter_LifecycleAdapter(GroupChatCreatePresenter receiver) {
        this.mReceiver = receiver;
    }
}
