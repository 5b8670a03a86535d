/*
 * Relays lifecycle events to BillingPresenter: only ON_CREATE and ON_DESTROY reach it, as onCreate
 * and onDestroy, while ON_START, ON_RESUME and the rest are ignored.
 */
package com.sellevik.android.recipe.search.billing;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to
 * {@link BillingPresenter}.
 */
public class BillingPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {
    final BillingPresenter presenter;

    BillingPresenter_LifecycleAdapter(BillingPresenter billingPresenter) {
        presenter = billingPresenter;
    }

    @Override
    public void callMethods(android.arch.lifecycle.LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean isCallTooManyTimes, MethodCallsLogger checker) {
        // With no logger each matching event is forwarded; with one, approveCall must allow it
        // first.
        boolean allCall = checker != null;
        // A true flag blocks forwarding for every event.
        if (!isCallTooManyTimes) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!allCall || checker.approveCall("onCreate", 1)) {
                    presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!allCall || checker.approveCall("onDestroy", 1))) {
                presenter.onDestroy();
            }
        }
    }
}
