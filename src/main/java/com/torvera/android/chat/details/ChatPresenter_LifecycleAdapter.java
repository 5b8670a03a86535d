/*
 * Routes lifecycle events to ChatPresenter. The create, resume, pause and destroy events call the
 * matching method, and every other event is ignored.
 */
package com.torvera.android.chat.details;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ChatPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ChatPresenter receiver;

    ChatPresenter_LifecycleAdapter(ChatPresenter receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for any event are skipped, because the presenter has handlers only for
        // specific events.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With a logger, the method runs only if approveCall allows it, which keeps it from
            // running twice for one event. Without a logger it always runs.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.receiver.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.receiver.onResume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.receiver.onPause();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.receiver.onDestroy();
        }
    }
}
