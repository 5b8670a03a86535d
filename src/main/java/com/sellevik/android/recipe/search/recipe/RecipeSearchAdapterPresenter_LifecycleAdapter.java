/*
 * Adapts a RecipeSearchAdapterPresenter to the lifecycle library by turning ON_CREATE into
 * onCreate and ON_DESTROY into onDestroy on the wrapped presenter; every other event is ignored.
 */
package com.sellevik.android.recipe.search.recipe;

import android.arch.lifecycle.Lifecycle;

public class RecipeSearchAdapterPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    /**
     * Set once by the package-private constructor; a null presenter would throw
     * NullPointerException only when a matching event arrives.
     */
    final RecipeSearchAdapterPresenter presenter;

    RecipeSearchAdapterPresenter_LifecycleAdapter(RecipeSearchAdapterPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(android.arch.lifecycle.LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, android.arch.lifecycle.MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass exits early since nothing in this presenter is meant to run on all
        // events.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
