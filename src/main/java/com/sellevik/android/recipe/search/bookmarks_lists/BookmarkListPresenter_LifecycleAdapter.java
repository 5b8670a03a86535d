/*
 * Relays lifecycle events to BookmarkListPresenter, of which only ON_CREATE has any effect,
 * calling onCreate.
 */
package com.sellevik.android.recipe.search.bookmarks_lists;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to
 * {@link BookmarkListPresenter}.
 */
public class BookmarkListPresenter_LifecycleAdapter implements GeneratedAdapter {
    final BookmarkListPresenter presenter;

    BookmarkListPresenter_LifecycleAdapter(BookmarkListPresenter bookmarkListPresenter) {
        presenter = bookmarkListPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean isCallTooManyTimes, MethodCallsLogger checker) {
        boolean allCall = checker != null;
        // All of these must hold: the flag is false, the event is ON_CREATE, and there is either
        // no logger or it approves onCreate; the logger is never asked about other events.
        if (!isCallTooManyTimes && event == Lifecycle.Event.ON_CREATE && (!allCall || checker.approveCall("onCreate", 1))) {
            presenter.onCreate();
        }
    }
}
