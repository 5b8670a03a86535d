/*
 * Measures how long a recipe screen stays resumed and reports that time to analytics. As a
 * lifecycle observer, onResume stamps the start time and sets the tracking flag. onPause stamps
 * the end time, sends the logs and then clears all state, so each resume-pause pair yields at most
 * one report. A report is sent only when tracking was started, at least one whole second elapsed,
 * the recipe id is not blank and the screen name is not EMPTY.
 */
package com.torvera.android.recipe.tracker;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.torvera.android.analyticscontract.puree.logs.ScreenName;
import com.torvera.android.analyticscontract.puree.logs.ViewDurationLog;

import analytics.Analytics;

import kotlin.text.StringsKt;

import analyticslogs.LongViewDurationLog;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTimeUtils;

public final class RecipeViewDurationTracker implements DefaultLifecycleObserver {
    private final Analytics analytics;
    private final DateTimeUtils.MillisProvider millisProvider;
    private final String recipeId;
    private long pausedAtMillis;
    private long resumedAtMillis;
    private final ScreenName screenName;
    private boolean tracking;

    public RecipeViewDurationTracker(Analytics analytics, DateTimeUtils.MillisProvider millisProvider, String recipeId, ScreenName screenName) {
        this.analytics = analytics;
        this.millisProvider = millisProvider;
        this.recipeId = recipeId;
        this.screenName = screenName;
    }

    /**
     * Clearing the flag means a later stopTracking with no startTracking before it logs nothing.
     */
    private final void resetState() {
        this.pausedAtMillis = 0;
        this.resumedAtMillis = 0;
        this.tracking = false;
    }

    private final void sendLogs() {
        if (isLoggable()) {
            this.analytics.log(new ViewDurationLog(this.recipeId, elapsedSeconds(), this.screenName));
        }
        // Views of two minutes or more are additionally logged as long views
        if (isLoggable() && elapsedSeconds() >= 120) {
            this.analytics.log(LongViewDurationLog.LONG_VIEW);
        }
    }

    public final void stopTracking() {
        // The end stamp must be taken before sendLogs, because elapsedSeconds reads it.
        this.pausedAtMillis = this.millisProvider.getMillis();
        sendLogs();
        // Reset comes after sending, so the next resume starts from a clean span.
        resetState();
    }

    public final void startTracking() {
        this.tracking = true;
        this.resumedAtMillis = this.millisProvider.getMillis();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onPause(LifecycleOwner owner) {
        stopTracking();
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onResume(LifecycleOwner owner) {
        startTracking();
    }

    private final int elapsedSeconds() {
        // Truncates toward zero: resumed at 10000 and paused at 135500 gives 125500 ms, which is
        // 125 seconds, enough for the long-view log too, while 999 ms gives 0 and logs nothing.
        return (int) TimeUnit.MILLISECONDS.toSeconds(this.pausedAtMillis - this.resumedAtMillis);
    }

    private final boolean isLoggable() {
        return this.tracking && elapsedSeconds() > 0 && !StringsKt.isBlank(this.recipeId) && this.screenName != ScreenName.EMPTY;
    }
}
