/*
 * Forwards only the destroy event of a lifecycle to CreateChatLauncher.onDestroy. Calls made for
 * any event are skipped.
 */
package com.torvera.android.chat.details;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CreateChatLauncher_LifecycleAdapter implements GeneratedAdapter {
    final CreateChatLauncher receiver;

    CreateChatLauncher_LifecycleAdapter(CreateChatLauncher receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Runs when there is no logger, or when the logger approves this onDestroy call, so it
            // is not repeated for one event.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.receiver.onDestroy();
            }
        }
    }
}
