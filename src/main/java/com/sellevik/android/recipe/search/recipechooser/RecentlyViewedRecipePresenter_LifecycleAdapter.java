/*
 * Connects a RecentlyViewedRecipePresenter to lifecycle events. callMethods runs onCreate on
 * ON_CREATE and onDestroy on ON_DESTROY; every other event causes no call.
 */
package com.sellevik.android.recipe.search.recipechooser;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class RecentlyViewedRecipePresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    /**
     * Set only by the constructor and never changed, so the adapter always forwards to the same
     * presenter.
     */
    final RecentlyViewedRecipePresenter presenter;

    RecentlyViewedRecipePresenter_LifecycleAdapter(RecentlyViewedRecipePresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // Nothing here reacts to all events, so the onAny pass stops before the checks.
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        // An event that matches neither check, such as ON_START, leaves the presenter untouched.
        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
