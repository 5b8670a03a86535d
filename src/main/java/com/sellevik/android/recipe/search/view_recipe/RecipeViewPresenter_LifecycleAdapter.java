/*
 * Routes lifecycle events to RecipeViewPresenter: ON_CREATE, ON_DESTROY, ON_RESUME and ON_PAUSE
 * each call the presenter method of the same name. Other events, such as ON_START and ON_STOP,
 * fall through without a call, as does the pass flagged hasOnAny.
 */
package com.sellevik.android.recipe.search.view_recipe;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class RecipeViewPresenter_LifecycleAdapter implements GeneratedAdapter {
    final RecipeViewPresenter presenter;

    RecipeViewPresenter_LifecycleAdapter(RecipeViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasOnAny, MethodCallsLogger logger) {
        boolean hasLogi = logger != null;
        if (hasOnAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger present, approveCall decides whether the call runs, so one method is
            // not run twice for the same event; with no logger the call always runs.
            if (!hasLogi || logger.approveCall("onCreate", 1)) {
                presenter.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogi || logger.approveCall("onDestroy", 1)) {
                presenter.onDestroy();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogi || logger.approveCall("onResume", 1)) {
                presenter.onResume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogi || logger.approveCall("onPause", 1)) {
                presenter.onPause();
            }
        }
    }
}
