/*
 * Dispatches lifecycle events to CookedRecipeOptionsPresenter: ON_CREATE calls onCreate and
 * ON_DESTROY calls onDestroy, each only if the logger approves it when a logger is present; the
 * on-any pass and all other events call nothing.
 */
package com.torvera.android.recipe.cooked;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CookedRecipeOptionsPresenter_LifecycleAdapter implements GeneratedAdapter {
    final CookedRecipeOptionsPresenter presenter;

    CookedRecipeOptionsPresenter_LifecycleAdapter(CookedRecipeOptionsPresenter cookedRecipeOptionsPresenter) {
        this.presenter = cookedRecipeOptionsPresenter;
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
