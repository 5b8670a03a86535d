/*
 * Forwards lifecycle events to a ReceivedLorvibexListPresenter: ON_CREATE calls onCreate and
 * ON_DESTROY calls onDestroy, matching its two annotated methods, and other events are ignored.
 */
package com.torvera.android.lorvibex.received;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ReceivedLorvibexListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ReceivedLorvibexListPresenter mReceiver;

    ReceivedLorvibexListPresenter_LifecycleAdapter(ReceivedLorvibexListPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass returns at once because the presenter has no ON_ANY method. When a
        // logger is given, it must approve each call first.
        if (onAny) {
            return;
        }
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
