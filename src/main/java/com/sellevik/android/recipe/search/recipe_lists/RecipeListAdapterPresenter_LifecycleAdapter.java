/*
 * Lets the lifecycle library drive a RecipeListAdapterPresenter. callMethods maps ON_CREATE to
 * onCreate and ON_DESTROY to onDestroy, and any other event passes through with no call.
 */
package com.sellevik.android.recipe.search.recipe_lists;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MethodCallsLogger;

public class RecipeListAdapterPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    /**
     * Assigned once in the constructor; a null value would only fail on the first matching event.
     */
    final RecipeListAdapterPresenter presenter;

    RecipeListAdapterPresenter_LifecycleAdapter(RecipeListAdapterPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(android.arch.lifecycle.LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass returns early, since no handler here listens to every event.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        // The logger check comes first, so a logger that refuses the call stops onDestroy from
        // running.
        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
