/*
 * Forwards lifecycle events to RecipePublishPresenter: only ON_DESTROY reaches onDestroy, and
 * calls made for ON_ANY do nothing.
 */
package com.torvera.android.recipe.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecipePublishPresenter_LifecycleAdapter implements GeneratedAdapter {
    final RecipePublishPresenter presenter;

    RecipePublishPresenter_LifecycleAdapter(RecipePublishPresenter publishPresenter) {
        this.presenter = publishPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no ON_ANY handler, so an any-event dispatch returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call always runs. With one, it runs only if the logger approves
            // the name "onDestroy" with call type 1.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        }
    }
}
