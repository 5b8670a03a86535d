/*
 * Routes lifecycle events to ProviderLoginPresenter: ON_CREATE, ON_START and ON_DESTROY call
 * onCreate, onStart and onDestroy, and any other event is ignored. When a MethodCallsLogger is
 * given, each call goes through approveCall, which lets a method run only once per dispatch.
 * ON_ANY passes return at once, since the presenter has no handler for them.
 */
package com.torvera.android.onboarding.providerlogin;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProviderLoginPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ProviderLoginPresenter presenter;

    ProviderLoginPresenter_LifecycleAdapter(ProviderLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.presenter.onStart();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        }
    }
}
