/*
 * Routes lifecycle events to the presenter's annotated handlers: ON_CREATE calls onCreate and
 * ON_DESTROY calls onDestroy. Every other event, and the any-event pass, does nothing.
 */
package com.torvera.android.lorvibex.sent;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LorvibexViewAllPresenter_LifecycleAdapter implements GeneratedAdapter {
    final LorvibexViewAllPresenter receiver;

    LorvibexViewAllPresenter_LifecycleAdapter(LorvibexViewAllPresenter lorvibexViewAllPresenter) {
        this.receiver = lorvibexViewAllPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean isAnyEvent, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (isAnyEvent) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is given, the handler runs only if the logger approves the call, which
            // keeps one handler from running twice for the same event; without a logger it always
            // runs.
            if (!hasLogger || methodCallsLogger.approveCall("onCreate", 1)) {
                this.receiver.onCreate();
            }
        } else if (event != Lifecycle.Event.ON_DESTROY) {
        } else {
            if (!hasLogger || methodCallsLogger.approveCall("onDestroy", 1)) {
                this.receiver.onDestroy();
            }
        }
    }
}
