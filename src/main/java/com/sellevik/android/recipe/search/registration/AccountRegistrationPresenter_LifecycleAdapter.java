/*
 * Passes lifecycle events on to an AccountRegistrationPresenter. ON_CREATE, ON_START and
 * ON_DESTROY call the presenter method with the matching name; other events are ignored.
 */
package com.sellevik.android.recipe.search.registration;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class AccountRegistrationPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    /**
     * Fixed at construction; a null presenter would throw only when one of the three handled
     * events arrives.
     */
    final AccountRegistrationPresenter presenter;

    AccountRegistrationPresenter_LifecycleAdapter(AccountRegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass has no matching handler, so it returns without touching the presenter.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        // ON_START can arrive several times per owner, so onStart may run repeatedly, unlike
        // onCreate.
        if (event == Lifecycle.Event.ON_START)
            if (!hasLogger || logger.approveCall("onStart", 1))
                presenter.onStart();

        // Only one of these checks can match a given event, so at most one presenter method runs
        // per call.
        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
