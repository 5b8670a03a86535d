/*
 * Forwards lifecycle events to a RecipeSearchPresenter. ON_CREATE, ON_START and ON_DESTROY each
 * trigger the presenter method of the same name, and all other events are dropped.
 */
package com.sellevik.android.recipe.search.recipe;

import android.arch.lifecycle.Lifecycle;

public class RecipeSearchPresenter_LifecycleAdapter implements android.arch.lifecycle.GeneratedAdapter {

    final RecipeSearchPresenter presenter;

    RecipeSearchPresenter_LifecycleAdapter(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    // Forwards lifecycle events to the presenter, at most once per method when a logger is given
    @Override
    public void callMethods(android.arch.lifecycle.LifecycleOwner owner,
            Lifecycle.Event event, boolean onAny, android.arch.lifecycle.MethodCallsLogger logger) {
        // A null logger means that every matching event calls the presenter with no approveCall
        // check.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE)
            if (!hasLogger || logger.approveCall("onCreate", 1))
                presenter.onCreate();

        // ON_START recurs each time the owner becomes started again, so the presenter's onStart
        // can run many times, while ON_CREATE comes once per owner.
        if (event == Lifecycle.Event.ON_START)
            if (!hasLogger || logger.approveCall("onStart", 1))
                presenter.onStart();

        // The checks are separate ifs, but an event equals at most one constant, so each call runs
        // at most one presenter method.
        if (event == Lifecycle.Event.ON_DESTROY)
            if (!hasLogger || logger.approveCall("onDestroy", 1))
                presenter.onDestroy();
    }
}
