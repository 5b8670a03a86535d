/*
 * Calls InboxPresenter's lifecycle handlers for the matching lifecycle events. ON_CREATE, ON_START
 * and ON_DESTROY each call the handler of the same name. When a MethodCallsLogger is supplied, a
 * handler runs only if the logger's approveCall allows it. Calls made with onAny set, and every
 * other event, do nothing.
 */
package com.torvera.android.inbox.inbox;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class InboxPresenter_LifecycleAdapter implements GeneratedAdapter {
    final InboxPresenter presenter;

    InboxPresenter_LifecycleAdapter(InboxPresenter inboxPresenter) {
        this.presenter = inboxPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        // i is 1 when a logger is present, which switches on the approveCall check below.
        int i = methodCallsLogger != null ? 1 : 0;
        // InboxPresenter has no handler for any-event callbacks, so calls with onAny set do
        // nothing.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (i == 0 || methodCallsLogger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
                    return;
                }
                return;
            } else if (event == Lifecycle.Event.ON_START) {
                if (i == 0 || methodCallsLogger.approveCall("onStart", 1)) {
                    this.presenter.onStart();
                    return;
                }
                return;
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (i == 0 || methodCallsLogger.approveCall("onDestroy", 1)) {
                    this.presenter.onDestroy();
                    return;
                }
                return;
            } else {
                // Events other than create, start and destroy have no handler and are ignored.
                return;
            }
        }
    }
}
