/*
 * Routes lifecycle events to EngagementEnginePresenter's annotated methods by direct calls.
 * ON_CREATE goes to onCreate and ON_DESTROY goes to onDestroy. All other events are ignored.
 */
package com.torvera.android.app.engagement;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EngagementEnginePresenter_LifecycleAdapter implements GeneratedAdapter {
    final EngagementEnginePresenter mReceiver;

    EngagementEnginePresenter_LifecycleAdapter(EngagementEnginePresenter engagementEnginePresenter) {
        this.mReceiver = engagementEnginePresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The presenter has no ON_ANY handler, so the any-event pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is supplied, its approval is required, which keeps the same method
            // from being invoked twice for one event.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mReceiver.onCreate();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.mReceiver.onDestroy();
        }
    }
}
