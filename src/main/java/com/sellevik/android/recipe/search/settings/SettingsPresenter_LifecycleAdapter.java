/*
 * Drives a SettingsPresenter from lifecycle events. Unlike the other presenters here, it reacts to
 * ON_START and ON_RESUME only, calling onStart and onResume; creation and destruction are not
 * forwarded.
 */
package com.sellevik.android.recipe.search.settings;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class SettingsPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    final SettingsPresenter presenter;

    SettingsPresenter_LifecycleAdapter(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns early because no method here is bound to all events.
        if (onAny) {
            return;
        }

        // ON_RESUME is checked before ON_START, but each call carries one event, so the order of
        // the checks has no effect. The lifecycle still delivers start before resume.
        if (event == Lifecycle.Event.ON_RESUME)
            if (!hasLogger || logger.approveCall("onResume", 1))
                presenter.onResume();

        // onStart and onResume can both run each time the owner comes back to the foreground.
        if (event == Lifecycle.Event.ON_START)
            if (!hasLogger || logger.approveCall("onStart", 1))
                presenter.onStart();
    }
}
