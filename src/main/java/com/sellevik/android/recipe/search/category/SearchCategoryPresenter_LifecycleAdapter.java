/*
 * Relays lifecycle events to SearchCategoryPresenter: ON_CREATE calls onCreate and ON_DESTROY
 * calls onDestroy, and the remaining events, such as ON_START or ON_PAUSE, do nothing.
 */
package com.sellevik.android.recipe.search.category;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to
 * {@link com.sellevik.android.recipe.search.category.SearchCategoryPresenter}.
 */
public class SearchCategoryPresenter_LifecycleAdapter implements GeneratedAdapter {
    final SearchCategoryPresenter presenter;

    SearchCategoryPresenter_LifecycleAdapter(SearchCategoryPresenter searchCategoryPresenter) {
        presenter = searchCategoryPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean isCallTooManyTimes, MethodCallsLogger checker) {
        // Without a logger each matching event is forwarded; with one, approveCall must approve
        // the named method, and it is only consulted after the event matches.
        boolean allCall = checker != null;
        // When this flag is true no event is forwarded.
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
