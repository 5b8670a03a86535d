/*
 * Routes lifecycle events to the presenter's annotated methods: ON_CREATE calls onCreate and
 * ON_DESTROY calls onDestroy. Every other event, and any anyEvent pass, does nothing. When a
 * MethodCallsLogger is supplied, each call runs only if approveCall agrees, which lets the
 * lifecycle library avoid invoking one method twice.
 */
package com.torvera.android.recipe.view.dialog;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CookplanBottomSheetPresenter_LifecycleAdapter implements GeneratedAdapter {
    final CookplanBottomSheetPresenter presenter;

    CookplanBottomSheetPresenter_LifecycleAdapter(CookplanBottomSheetPresenter cookplanBottomSheetPresenter) {
        this.presenter = cookplanBottomSheetPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean anyEvent, MethodCallsLogger logger) {
        // This is non-null only when a logger exists; with a null logger, every matching call goes
        // through unchecked.
        Object hasLogger = logger != null ? 1 : null;
        if (anyEvent) {
            // The anyEvent pass is for ON_ANY handlers, and the presenter declares none.
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (hasLogger == null || logger.approveCall("onCreate", 1)) {
                this.presenter.onCreate();
            }
        } else if (event != Lifecycle.Event.ON_DESTROY) {
        } else {
            if (hasLogger == null || logger.approveCall("onDestroy", 1)) {
                this.presenter.onDestroy();
            }
        }
    }
}
