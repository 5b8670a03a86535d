/*
 * Tracks tabbed views, where each trackScreen call counts as a new screen view. Lifecycle pause
 * and resume stop and start the tracker's timing. trackScreen first restarts timing and then
 * reports the new tab.
 */
package com.torvera.android.snowplow.tracker;

import androidx.lifecycle.LifecycleOwner;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;

import analytics.ScreenEvent;
import analytics.TabbedScreenTracking;

import tracking.ScreenTracker;

public final class SnowplowTabbedViewScreenTracker implements TabbedScreenTracking {
    private final ScreenTracker screenTracker;

    public SnowplowTabbedViewScreenTracker(ScreenTracker screenTracker) {
        this.screenTracker = screenTracker;
    }

    private final void restartTracking() {
        // Stop closes the running span before resetState clears it, and startTracking then opens a
        // fresh span for the next tab.
        this.screenTracker.stopTracking();
        this.screenTracker.resetState();
        this.screenTracker.startTracking();
    }

    @Override // analytics.TabbedScreenTracking
    public void trackScreen(ScreenEvent event, ScreenContext.Name screenContextName) {
        // Restarting before the report makes the report land at the start of the new span and not
        // inside the old tab's span.
        restartTracking();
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
