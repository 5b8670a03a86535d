/*
 * Dispatches lifecycle events to the one presenter held in a final field. A call with onAny set
 * returns at once. When a logger is given, each presenter method runs only if logger.a returns
 * true for that method's name and 1.
 */
package com.torvera.android.settings.settings.notification;

import androidx.lifecycle.v;

/**
 * Forwards lifecycle events to the presenter. Only ON_CREATE and ON_DESTROY are handled.
 */
public class NotificationPreferencePresenter_LifecycleAdapter implements androidx.lifecycle.j_2 {
    final NotificationPreferencePresenter presenter;

    NotificationPreferencePresenter_LifecycleAdapter(NotificationPreferencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(androidx.lifecycle.o source, androidx.lifecycle.l_2.Event event, boolean onAny, v logger) {
        // With no logger, every matching event reaches the presenter; for example, ON_CREATE with
        // a null logger calls onCreate directly.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == androidx.lifecycle.l_2.Event.ON_CREATE) {
            if (!hasLogger || logger.a("onCreate", 1)) {
                presenter.onCreate();
            }
            // Returning here means an ON_CREATE event is never also tested against ON_DESTROY.
            return;
        }
        if (event == androidx.lifecycle.l_2.Event.ON_DESTROY) {
            if (!hasLogger || logger.a("onDestroy", 1)) {
                presenter.onDestroy();
            }
        }
    }
}
