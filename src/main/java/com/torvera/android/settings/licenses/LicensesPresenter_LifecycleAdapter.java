/*
 * Maps lifecycle events to the licenses presenter: ON_START calls onStart and ON_CREATE calls
 * onCreate. The on-any pass and every other event, ON_DESTROY included, are ignored.
 */
package com.torvera.android.settings.licenses;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LicensesPresenter_LifecycleAdapter implements GeneratedAdapter {

    final LicensesPresenter presenter;

    LicensesPresenter_LifecycleAdapter(LicensesPresenter licensesPresenter) {
        this.presenter = licensesPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, approveCall decides whether onStart may run for this event,
            // so it is not called twice; without a logger it always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.presenter.onStart();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
            }
        }
    }
}
