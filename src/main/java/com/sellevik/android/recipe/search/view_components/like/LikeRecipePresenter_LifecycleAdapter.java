/*
 * Forwards lifecycle events from its owner to LikeRecipePresenter: ON_CREATE calls onCreate and
 * ON_DESTROY calls onDestroy, and every other event is ignored. The optional logger decides
 * whether each call goes ahead.
 */
package com.sellevik.android.recipe.search.view_components.like;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LikeRecipePresenter_LifecycleAdapter implements GeneratedAdapter {
    final LikeRecipePresenter presenter;

    LikeRecipePresenter_LifecycleAdapter(LikeRecipePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasOnAny, MethodCallsLogger logger) {
        boolean hasLogi = logger != null;
        // The any-event pass does nothing here, because no presenter handler is bound to every
        // event.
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
