/*
 * Relays lifecycle events to SearchCategoryListPresenter: ON_CREATE calls onCreate and ON_DESTROY
 * calls onDestroy, and every other event, including ON_START and ON_STOP, is dropped.
 */
package com.sellevik.android.recipe.search.category;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to
 * {@link com.sellevik.android.recipe.search.category.SearchCategoryListPresenter}.
 */
public class SearchCategoryListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final SearchCategoryListPresenter presenter;

    SearchCategoryListPresenter_LifecycleAdapter(SearchCategoryListPresenter searchCategoryListPresenter) {
        presenter = searchCategoryListPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean isCallTooManyTimes, MethodCallsLogger checker) {
        // A null logger lets each matching call through; otherwise approveCall must return true
        // for that method name before the presenter is called.
        boolean allCall = checker != null;
        // A true flag stops forwarding for every event.
        if (!isCallTooManyTimes) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!allCall || checker.approveCall("onCreate", 1)) {
                    presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!allCall || checker.approveCall("onDestroy", 1))) {
                presenter.onDestroy();
            }
        }
    }
}
