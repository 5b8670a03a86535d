/*
 * Tracks paginated views and reports a screen event for each page under one context name fixed at
 * construction. Each trackEvent call stops, resets and restarts the tracker's timing before
 * reporting, so every page gets its own span. Lifecycle pause and resume only stop and start
 * timing and never report.
 */
package com.torvera.android.snowplow.tracker.utils;

import androidx.lifecycle.LifecycleOwner;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;

import analytics.PaginatedScreenTracking;
import analytics.ScreenEvent;

import tracking.ScreenTracker;

public final class SnowplowPaginatedViewScreenTracker implements PaginatedScreenTracking {
    private final ScreenTracker screenTracker;
    private final ScreenContext.Name screenContextName;

    public SnowplowPaginatedViewScreenTracker(ScreenTracker screenTracker, ScreenContext.Name screenContextName) {
        this.screenTracker = screenTracker;
        this.screenContextName = screenContextName;
    }

    private final void restartTracking() {
        // This order closes the old page's span before its state is cleared, and the new span
        // begins only afterwards.
        this.screenTracker.stopTracking();
        this.screenTracker.resetState();
        this.screenTracker.startTracking();
    }

    @Override // analytics.PaginatedScreenTracking
    public void trackEvent(ScreenEvent event) {
        restartTracking();
        // The context name comes from the constructor, so callers pass only the event.
        this.screenTracker.trackScreen(event, this.screenContextName);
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
