/*
 * Relays only the creation and destruction events of a lifecycle owner to
 * RecipePageLorvibexAdapterPresenter, calling its onCreate and onDestroy. Resume, pause, start,
 * stop and the any-event pass never reach the presenter.
 */
package com.sellevik.android.recipe.search.views.adapters.lorvibex_adapter;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class RecipePageLorvibexAdapterPresenter_LifecycleAdapter implements GeneratedAdapter {
    final RecipePageLorvibexAdapterPresenter presenter;

    RecipePageLorvibexAdapterPresenter_LifecycleAdapter(RecipePageLorvibexAdapterPresenter presenter) {
        // The presenter passed in is kept in a final field, so each adapter serves that one
        // presenter for its whole life.
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasOnAny, MethodCallsLogger logger) {
        boolean hasLogi = logger != null;
        if (hasOnAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogi || logger.approveCall("onCreate", 1)) {
                presenter.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogi || logger.approveCall("onDestroy", 1)) {
                presenter.onDestroy();
            }
        }
    }
}
