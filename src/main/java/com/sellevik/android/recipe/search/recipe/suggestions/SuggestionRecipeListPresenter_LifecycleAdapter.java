/*
 * Bridges lifecycle events to a SuggestionRecipeListPresenter. callMethods invokes onCreate on
 * ON_CREATE and onDestroy on ON_DESTROY and leaves every other event unhandled.
 */
package com.sellevik.android.recipe.search.recipe.suggestions;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class SuggestionRecipeListPresenter_LifecycleAdapter implements GeneratedAdapter {

    /**
     * Held for the adapter's whole life and never reassigned, so all events go to the presenter
     * passed at construction.
     */
    final SuggestionRecipeListPresenter presenter;

    SuggestionRecipeListPresenter_LifecycleAdapter(SuggestionRecipeListPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all pass with onAny set has no work here, so it returns before any event
        // check.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        // The presenter's onDestroy is the last call this adapter can make for an owner, since
        // ON_DESTROY ends the lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
