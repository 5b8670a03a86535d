/*
 * Forwards lifecycle events to RecipeSearchPresenter: ON_CREATE calls onCreate, ON_DESTROY calls
 * onDestroy, and other events or an onAny call do nothing. When a logger is passed, each call goes
 * ahead only if approveCall agrees; with no logger, the call always goes ahead.
 */
package com.torvera.android.search.recipeSearch;

public class RecipeSearchPresenter_LifecycleAdapter implements androidx.lifecycle.GeneratedAdapter {
    final RecipeSearchPresenter presenter;

    RecipeSearchPresenter_LifecycleAdapter(RecipeSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event, boolean onAny, androidx.lifecycle.MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
                }
            } else if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.presenter.onDestroy();
            }
        }
    }
}
