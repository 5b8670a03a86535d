/*
 * Ties a screen's lifecycle to a ScreenTracker. Every start reports the configured screen event
 * with its context name, while resume and pause start and stop the tracker's timing.
 */
package com.torvera.android.snowplow.tracker;

import androidx.lifecycle.LifecycleOwner;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;

import analytics.ScreenEvent;
import analytics.ScreenTracking;

import tracking.ScreenTracker;

public final class SnowplowDefaultScreenTracker implements ScreenTracking {
    private final ScreenEvent event;
    private final ScreenContext.Name screenContextName;
    private final ScreenTracker screenTracker;

    public SnowplowDefaultScreenTracker(ScreenTracker screenTracker, ScreenEvent event, ScreenContext.Name screenContextName) {
        this.screenTracker = screenTracker;
        this.event = event;
        this.screenContextName = screenContextName;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner owner) {
        this.screenTracker.stopTracking();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner owner) {
        this.screenTracker.startTracking();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner owner) {
        // The interface's default onStart runs first and the screen is then reported, so each time
        // the owner reaches the started state the event is sent again.
        ScreenTracking.super.onStart(owner);
        this.screenTracker.trackScreen(this.event, this.screenContextName);
    }
}
