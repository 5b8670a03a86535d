/*
 * Routes lifecycle events to the presenter for the androidx lifecycle library: ON_CREATE to
 * onCreate, ON_START to onStart and ON_DESTROY to onDestroy, with other events ignored. A call for
 * the any-event pass returns at once. When a MethodCallsLogger is supplied, each method runs only
 * if the logger approves that name, which lets the logger stop a repeated call.
 */
package com.torvera.android.search;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SearchPresenter_LifecycleAdapter implements GeneratedAdapter {
    final SearchPresenter presenter;

    SearchPresenter_LifecycleAdapter(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean
                hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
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
