/*
 * Relays Android lifecycle events to a ProviderLoginPresenter. The lifecycle library calls
 * callMethods for each event, and the adapter maps ON_CREATE, ON_START and ON_DESTROY to the
 * presenter method of the same name.
 */
package com.sellevik.android.recipe.search.provider_login;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class ProviderLoginPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    final ProviderLoginPresenter presenter;

    ProviderLoginPresenter_LifecycleAdapter(ProviderLoginPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // A pass with onAny set returns at once, because no presenter method here is bound to
        // every event. Only the per-event pass reaches the checks below.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        if (event == Lifecycle.Event.ON_START)
            if (!hasLogger || logger.approveCall("onStart", 1))
                presenter.onStart();

        // Any other event, such as ON_PAUSE or ON_STOP, falls through all three checks and calls
        // nothing.
        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
