/*
 * Routes lifecycle events to the presenter's annotated handlers. ON_CREATE, ON_START and
 * ON_DESTROY each map to one method; other events and the ON_ANY pass call nothing.
 */
package com.torvera.android.onboarding.communityintro;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TorveraCommunityIntroPresenter_LifecycleAdapter implements GeneratedAdapter {
    final TorveraCommunityIntroPresenter mReceiver;

    TorveraCommunityIntroPresenter_LifecycleAdapter(TorveraCommunityIntroPresenter torveraCommunityIntroPresenter) {
        this.mReceiver = torveraCommunityIntroPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Without a logger, every matching event calls its handler. With a logger, the call
        // happens only when approveCall accepts the method name with call code 1.
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.mReceiver.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.mReceiver.onStart();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
