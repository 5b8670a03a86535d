/*
 * Routes lifecycle events to UserEditPresenter: ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestroy. Other events, and any call with onAny set, do nothing. When a MethodCallsLogger is
 * passed, each call goes ahead only if the logger approves that method name.
 */
package com.torvera.android.user.user_edit;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UserEditPresenter_LifecycleAdapter implements GeneratedAdapter {
    final UserEditPresenter presenter;

    UserEditPresenter_LifecycleAdapter(UserEditPresenter userEditPresenter) {
        this.presenter = userEditPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger;
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // Without a logger the call is made directly.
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
}
