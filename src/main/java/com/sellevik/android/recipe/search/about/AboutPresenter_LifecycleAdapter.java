/*
 * Relays lifecycle events to AboutPresenter: ON_CREATE, ON_START and ON_DESTROY each call the
 * presenter method of the same name, and every other event, such as ON_RESUME or ON_STOP, is
 * dropped. Each call first has to pass an optional MethodCallsLogger.
 */
package com.sellevik.android.recipe.search.about;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to
 * {@link com.sellevik.android.recipe.search.about.AboutPresenter}.
 */
public class AboutPresenter_LifecycleAdapter implements GeneratedAdapter {
    final AboutPresenter presenter;

    AboutPresenter_LifecycleAdapter(AboutPresenter aboutPresenter) {
        presenter = aboutPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean isCallTooManyTimes, MethodCallsLogger checker) {
        // With a null logger every matching event reaches the presenter; with a logger,
        // approveCall decides each call and is only asked once the event has matched.
        boolean allCall = checker != null;
        // A true flag suppresses all forwarding, whatever the event.
        if (!isCallTooManyTimes) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!allCall || checker.approveCall("onCreate", 1)) {
                    presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_START) {
                if (!allCall || checker.approveCall("onStart", 1)) {
                    presenter.onStart();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!allCall || checker.approveCall("onDestroy", 1))) {
                presenter.onDestroy();
            }
        }
    }
}
