/*
 * Routes lifecycle events to BillingPresenter: ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestroy, while other events and onAny dispatches do nothing. When a MethodCallsLogger is
 * passed, each call runs only if approveCall allows it, which keeps a method from running twice
 * for one event.
 */
package com.torvera.android.premium.billing;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BillingPresenter_LifecycleAdapter implements GeneratedAdapter {
    final BillingPresenter mReceiver;

    BillingPresenter_LifecycleAdapter(BillingPresenter billingPresenter) {
        this.mReceiver = billingPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.mReceiver.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
