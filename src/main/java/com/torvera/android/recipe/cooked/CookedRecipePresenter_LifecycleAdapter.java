/*
 * Dispatches lifecycle events to CookedRecipePresenter: ON_CREATE goes to onCreate and ON_DESTROY
 * to onDestroy, each gated by the logger's approval when a logger is passed; the on-any pass and
 * other events are ignored.
 */
package com.torvera.android.recipe.cooked;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CookedRecipePresenter_LifecycleAdapter implements GeneratedAdapter {
    final CookedRecipePresenter presenter;

    CookedRecipePresenter_LifecycleAdapter(CookedRecipePresenter cookedRecipePresenter) {
        this.presenter = cookedRecipePresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.presenter.onDestroy();
            }
        }
    }
}
