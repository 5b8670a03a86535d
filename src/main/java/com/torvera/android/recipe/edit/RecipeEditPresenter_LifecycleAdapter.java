/*
 * Routes the presenter's lifecycle callbacks: ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY each
 * call the presenter method of the same name. Calls flagged onAny, and any other event, are
 * ignored. When a MethodCallsLogger is passed, approveCall must first accept that method name with
 * call type 1, and a refusal skips the call.
 */
package com.torvera.android.recipe.edit;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RecipeEditPresenter_LifecycleAdapter implements GeneratedAdapter {
    final RecipeEditPresenter presenter;

    RecipeEditPresenter_LifecycleAdapter(RecipeEditPresenter recipeEditPresenter) {
        this.presenter = recipeEditPresenter;
    }

    /**
     * The branches are exclusive, so one dispatch calls at most one presenter method.
     */
    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (hasLogger) {
                    if (!logger.approveCall("onCreate", 1)) {
                        return;
                    }
                }
                this.presenter.onCreate();
            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (hasLogger) {
                    if (!logger.approveCall("onResume", 1)) {
                        return;
                    }
                }
                this.presenter.onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                if (hasLogger) {
                    if (!logger.approveCall("onPause", 1)) {
                        return;
                    }
                }
                this.presenter.onPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (hasLogger) {
                    if (!logger.approveCall("onDestroy", 1)) {
                        return;
                    }
                }
                this.presenter.onDestroy();
            }
        }
    }
}
