/*
 * Routes lifecycle events to the suggestions presenter. callMethods is invoked for each event; it
 * calls onCreate for ON_CREATE and onDestroy for ON_DESTROY, and ignores the on-any pass and every
 * other event.
 */
package com.torvera.android.search.suggestions;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SuggestionRecipeListPresenter_LifecycleAdapter implements GeneratedAdapter {

    final SuggestionRecipeListPresenter presenter;

    SuggestionRecipeListPresenter_LifecycleAdapter(SuggestionRecipeListPresenter suggestionRecipeListPresenter) {
        this.presenter = suggestionRecipeListPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No presenter method is bound to ON_ANY, so the on-any pass has nothing to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a MethodCallsLogger is given, the method runs only if approveCall accepts it,
            // which keeps it from running twice for one event; with no logger it always runs.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        }
    }
}
