/*
 * Dispatches lifecycle events to a PrivateMessagePresenter: ON_CREATE, ON_START and ON_DESTROY
 * each call the presenter method of the same name, and all other events do nothing.
 */
package com.torvera.android.lorvibex.privatemessage;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PrivateMessagePresenter_LifecycleAdapter implements GeneratedAdapter {
    final PrivateMessagePresenter mReceiver;

    PrivateMessagePresenter_LifecycleAdapter(PrivateMessagePresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No method here observes ON_ANY, so the catch-all pass returns at once. When a logger is
        // given, each call runs only if approveCall allows that name for call type 1.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.mReceiver.onStart();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
