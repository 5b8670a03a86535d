/*
 * Routes lifecycle events to the presenter's annotated methods: ON_CREATE to onCreate, ON_START to
 * onStart and ON_DESTROY to onDestroy. Other events and the onAny pass do nothing.
 */
package com.torvera.android.settings.settings;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SettingsPresenter_LifecycleAdapter implements GeneratedAdapter {
    final SettingsPresenter presenter;

    SettingsPresenter_LifecycleAdapter(SettingsPresenter settingsPresenter) {
        this.presenter = settingsPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // When a MethodCallsLogger is supplied, approveCall with the method name decides
                // whether the method runs; with no logger, the call always happens.
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.presenter.onStart();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.presenter.onDestroy();
            }
        }
    }
}
