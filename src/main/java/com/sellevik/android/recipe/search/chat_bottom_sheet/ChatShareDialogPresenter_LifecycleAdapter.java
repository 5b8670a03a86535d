/*
 * Relays androidx lifecycle events to ChatShareDialogPresenter: ON_CREATE calls onCreate,
 * ON_DESTROY calls onDestroy, and any other event is ignored.
 */
package com.sellevik.android.recipe.search.chat_bottom_sheet;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to
 * {@link com.sellevik.android.recipe.search.chat_bottom_sheet.ChatShareDialogPresenter}.
 */
public class ChatShareDialogPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ChatShareDialogPresenter presenter;

    ChatShareDialogPresenter_LifecycleAdapter(ChatShareDialogPresenter chatShareDialogPresenter) {
        presenter = chatShareDialogPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean isCallTooManyTimes, MethodCallsLogger checker) {
        // A null logger means every matching event is forwarded; a logger must approve each call
        // by method name first, and it is only asked once the event matches.
        boolean allCall = checker != null;
        // A true flag blocks forwarding of every event.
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
