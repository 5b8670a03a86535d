/*
 * Forwards lifecycle events to RecipeListPresenter: ON_CREATE calls onCreate, ON_DESTROY calls
 * onDestroy, and other events do nothing. When a MethodCallsLogger is passed, each call runs only
 * if approveCall accepts it.
 */
package com.torvera.android.recipe.recipelist;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecipeListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final RecipeListPresenter receiver;

    RecipeListPresenter_LifecycleAdapter(RecipeListPresenter recipeListPresenter) {
        this.receiver = recipeListPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter declares no ON_ANY methods, so the any-event pass returns without calling
        // anything.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.receiver.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.receiver.onDestroy();
        }
    }
}
