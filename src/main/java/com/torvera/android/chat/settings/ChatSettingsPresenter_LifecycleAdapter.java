/*
 * Forwards lifecycle events to the presenter's onCreate and onDestroy, the two methods it
 * annotates. When a logger is passed, each call runs only if approveCall agrees for that method
 * name and call type.
 */
package com.torvera.android.chat.settings;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChatSettingsPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ChatSettingsPresenter presenter;

    ChatSettingsPresenter_LifecycleAdapter(ChatSettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no ON_ANY handler, so the any-event pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        }
    }
}
