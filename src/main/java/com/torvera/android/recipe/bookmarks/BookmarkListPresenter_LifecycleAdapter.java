/*
 * Dispatches lifecycle events to BookmarkListPresenter, calling onCreate only for ON_CREATE; other
 * events and the on-any pass call nothing, so no destroy event reaches the presenter.
 */
package com.torvera.android.recipe.bookmarks;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BookmarkListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final BookmarkListPresenter presenter;

    BookmarkListPresenter_LifecycleAdapter(BookmarkListPresenter bookmarkListPresenter) {
        this.presenter = bookmarkListPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // When a logger is given, onCreate runs only if the logger approves the call, so a
                // call it has already recorded is not repeated.
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.presenter.onCreate();
                }
            }
        }
    }
}
