/*
 * Dispatches lifecycle events to RecipeViewPresenter. ON_CREATE, ON_DESTROY, ON_RESUME and
 * ON_PAUSE each reach the method of the same name; other events, and calls made for ON_ANY, do
 * nothing.
 */
package com.torvera.android.recipe.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecipeViewPresenter_LifecycleAdapter implements GeneratedAdapter {
    final RecipeViewPresenter presenter;

    RecipeViewPresenter_LifecycleAdapter(RecipeViewPresenter viewPresenter) {
        this.presenter = viewPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no ON_ANY handler, so an any-event dispatch returns before checking
        // the event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // Without a logger the method always runs. With one, it runs only if the logger
            // approves this name with call type 1; the same rule holds for each branch below.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.presenter.onResume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || logger.approveCall("onPause", 1))) {
            this.presenter.onPause();
        }
    }
}
