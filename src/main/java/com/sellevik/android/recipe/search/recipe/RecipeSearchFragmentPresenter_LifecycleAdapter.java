/*
 * Connects a RecipeSearchFragmentPresenter to lifecycle events: callMethods calls onCreate for
 * ON_CREATE and onDestroy for ON_DESTROY, and does nothing for any other event.
 */
package com.sellevik.android.recipe.search.recipe;

import android.arch.lifecycle.Lifecycle;

public class RecipeSearchFragmentPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    final RecipeSearchFragmentPresenter presenter;

    RecipeSearchFragmentPresenter_LifecycleAdapter(RecipeSearchFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(android.arch.lifecycle.LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, android.arch.lifecycle.MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Returning here keeps the presenter from being called again when callMethods is invoked
        // with onAny set for the same event.
        if (onAny) {
            return;
        }

        // Without a logger, approval is skipped and each matching event calls the presenter
        // directly.
        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
