/*
 * Forwards ON_CREATE to the screenshot presenter's onCreate and ON_DESTROY to its onDestroy,
 * ignoring every other event and the anyEvent pass. If a MethodCallsLogger is given, each call
 * first needs its approveCall consent.
 */
package com.torvera.android.recipe.view.dialog;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ScreenshotDialogPresenter_LifecycleAdapter implements GeneratedAdapter {
    final ScreenshotDialogPresenter presenter;

    ScreenshotDialogPresenter_LifecycleAdapter(ScreenshotDialogPresenter screenshotDialogPresenter) {
        this.presenter = screenshotDialogPresenter;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean anyEvent, MethodCallsLogger logger) {
        // A null logger leaves hasLogger null, so both calls run without approval.
        Object hasLogger = logger != null ? 1 : null;
        if (anyEvent) {
            // No ON_ANY handler exists on this presenter, so there is nothing to run here.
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
