/*
 * Relays lifecycle events to AchievementHistoryPresenter through the androidx lifecycle types:
 * ON_START, ON_CREATE and ON_DESTROY call onStart, onCreate and onDestroy, and any other event is
 * ignored. ON_START is tested before ON_CREATE, but the events exclude each other, so the order
 * changes nothing.
 */
package com.sellevik.android.recipe.search.achievement_history;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to
 * {@link com.sellevik.android.recipe.search.achievement_history.AchievementHistoryPresenter}.
 */
public class AchievementHistoryPresenter_LifecycleAdapter implements GeneratedAdapter {
    final AchievementHistoryPresenter presenter;

    AchievementHistoryPresenter_LifecycleAdapter(AchievementHistoryPresenter achievementHistoryPresenter) {
        presenter = achievementHistoryPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean isCallTooManyTimes, MethodCallsLogger checker) {
        // A null logger lets every matching call through; otherwise approveCall must return true
        // for that method name.
        boolean allCall = checker != null;
        // When this flag is true nothing is forwarded for any event.
        if (!isCallTooManyTimes) {
            if (event == Lifecycle.Event.ON_START) {
                if (!allCall || checker.approveCall("onStart", 1)) {
                    presenter.onStart();
                }
            } else if (event == Lifecycle.Event.ON_CREATE) {
                if (!allCall || checker.approveCall("onCreate", 1)) {
                    presenter.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!allCall || checker.approveCall("onDestroy", 1))) {
                presenter.onDestroy();
            }
        }
    }
}
