/*
 * Routes lifecycle events to SearchSubCategoryListPresenter. ON_CREATE calls onCreate, ON_DESTROY
 * calls onDestroy, and every other event is ignored.
 */
package com.torvera.android.search.category;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SearchSubCategoryListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final SearchSubCategoryListPresenter presenter;

    SearchSubCategoryListPresenter_LifecycleAdapter(SearchSubCategoryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no ON_ANY handlers, so the ON_ANY pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a MethodCallsLogger is given, its approveCall decides whether the call runs;
            // with no logger, the call always runs.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.presenter.onDestroy();
        }
    }
}
