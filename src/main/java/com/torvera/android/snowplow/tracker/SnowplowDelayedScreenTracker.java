/*
 * Observes the lifecycle for screens that get no event at construction. Resume and pause only
 * start and stop the tracker's timing, and the caller reports the screen separately through
 * trackScreen, which forwards the event and context name unchanged.
 */
package com.torvera.android.snowplow.tracker;

import androidx.lifecycle.LifecycleOwner;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;

import analytics.DelayedScreenTracking;
import analytics.ScreenEvent;

import tracking.ScreenTracker;

public final class SnowplowDelayedScreenTracker implements DelayedScreenTracking {
    private final ScreenTracker screenTracker;

    public SnowplowDelayedScreenTracker(ScreenTracker screenTracker) {
        this.screenTracker = screenTracker;
    }

    @Override // analytics.DelayedScreenTracking
    public void trackScreen(ScreenEvent event, ScreenContext.Name screenContextName) {
        // Reporting is left entirely to the caller and is not tied to any lifecycle callback.
        this.screenTracker.trackScreen(event, screenContextName);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner owner) {
        this.screenTracker.stopTracking();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner owner) {
        this.screenTracker.startTracking();
    }
}
