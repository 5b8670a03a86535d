/*
 * Feeds lifecycle events to a RecipeListPresenter, calling onCreate on ON_CREATE and onDestroy on
 * ON_DESTROY and ignoring all other events.
 */
package com.sellevik.android.recipe.search.recipe_lists;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MethodCallsLogger;

public class RecipeListPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    final RecipeListPresenter presenter;

    RecipeListPresenter_LifecycleAdapter(RecipeListPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(android.arch.lifecycle.LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // This exit keeps the presenter from being reached on the onAny pass, where no handler
        // applies.
        if (onAny) {
            return;
        }

        // With no logger, hasLogger is false and the presenter is called straight away.
        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
