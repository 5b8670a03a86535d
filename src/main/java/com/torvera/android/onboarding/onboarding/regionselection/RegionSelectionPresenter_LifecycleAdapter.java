/*
 * Routes lifecycle events to the region-selection presenter: ON_CREATE calls onCreate, ON_DESTROY
 * calls onDestroy, and any other event is ignored. When a MethodCallsLogger is given, approveCall
 * lets each method run only once per dispatch, and ON_ANY passes return at once.
 */
package com.torvera.android.onboarding.onboarding.regionselection;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RegionSelectionPresenter_LifecycleAdapter implements GeneratedAdapter {
    final RegionSelectionPresenter presenter;

    RegionSelectionPresenter_LifecycleAdapter(RegionSelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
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
