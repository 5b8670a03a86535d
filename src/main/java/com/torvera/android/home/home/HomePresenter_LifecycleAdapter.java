/*
 * Forwards Android lifecycle events to HomePresenter: ON_CREATE, ON_START and ON_DESTROY each call
 * the method of the same name, and other events are ignored.
 */
package com.torvera.android.home.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomePresenter_LifecycleAdapter implements GeneratedAdapter {
    final HomePresenter presenter;

    HomePresenter_LifecycleAdapter(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no any-event handler, so any-event dispatch stops here without calling
        // anything.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // The call runs when no logger is given, or when the logger approves the method by
            // name.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.presenter.onStart();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        }
    }
}
