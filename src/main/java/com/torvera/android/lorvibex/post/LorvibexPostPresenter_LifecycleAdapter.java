/*
 * Routes lifecycle events to the presenter: ON_CREATE runs onCreate and ON_DESTROY runs onDestroy,
 * while other events and the onAny pass do nothing.
 */
package com.torvera.android.lorvibex.post;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LorvibexPostPresenter_LifecycleAdapter implements GeneratedAdapter {
    final LorvibexPostPresenter presenter;

    LorvibexPostPresenter_LifecycleAdapter(LorvibexPostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter declares no ON_ANY handler, so the onAny pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is given, it must approve the call before the presenter method runs.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                presenter.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                presenter.onDestroy();
            }
            return;
        }
    }
}
