/*
 * Logs a screen view, keyed by the observed activity's class, when that activity's lifecycle
 * reaches ON_CREATE; the instance must be added as an observer of that lifecycle for trackScreen
 * to run.
 */
package com.torvera.android.ui.commons.views.logger;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torvera.android.logger.LoggerComponent;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLogger implements LifecycleObserver {
    private final Activity activity;

    public ActivityLogger(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void trackScreen() {
        LoggerComponent.INSTANCE.logScreen(this.activity.getClass());
    }
}
