/*
 * Routes lifecycle events to a ConfirmStartCookingPresenter. Only ON_CREATE and ON_DESTROY are
 * acted on, mapping to onCreate and onDestroy; pause, resume, start and stop are ignored.
 */
package com.sellevik.android.recipe.search.recipe_interactions;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class ConfirmStartCookingPresenter_LifecycleAdapter implements GeneratedAdapter {

    /**
     * Final reference fixed by the constructor; each call of callMethods targets this one
     * presenter.
     */
    final ConfirmStartCookingPresenter presenter;

    ConfirmStartCookingPresenter_LifecycleAdapter(ConfirmStartCookingPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No method here is tied to all events, so the onAny pass has nothing to run and leaves
        // early.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        // When a logger is present and approveCall returns false, onDestroy is skipped for this
        // dispatch.
        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
