/*
 * Forwards Android lifecycle events to SearchHomePresenter: ON_CREATE calls onCreate, ON_DESTROY
 * calls onDestroy, and every other event is ignored.
 */
package com.torvera.android.home.search;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SearchHomePresenter_LifecycleAdapter implements GeneratedAdapter {
    final SearchHomePresenter presenter;

    SearchHomePresenter_LifecycleAdapter(SearchHomePresenter searchHomePresenter) {
        this.presenter = searchHomePresenter;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no any-event handler, so any-event dispatch ends here.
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

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        }
    }
}
