/*
 * Dispatches the three lifecycle events the about presenter handles: ON_CREATE to onCreate,
 * ON_START to onStart and ON_DESTROY to onDestroy. The on-any pass and every other event do
 * nothing.
 */
package com.torvera.android.settings.about;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AboutPresenter_LifecycleAdapter implements GeneratedAdapter {

    final AboutPresenter presenter;

    AboutPresenter_LifecycleAdapter(AboutPresenter aboutPresenter) {
        this.presenter = aboutPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No presenter method is bound to ON_ANY, so that pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // As in the other branches, a given logger must approve the call through approveCall,
            // which keeps onStart from running twice for the same event; without a logger it
            // always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.presenter.onStart();
                return;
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
