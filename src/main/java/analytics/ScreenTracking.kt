package analytics

import androidx.lifecycle.DefaultLifecycleObserver
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext

/**
 * Lifecycle observers that send a screen's events through tracking.ScreenTracker
 * (the trackers in com/torvera/android/snowplow/tracker): the screen view, and the time spent on it.
 */
interface ScreenTracking : DefaultLifecycleObserver

/** Sends the screen event only when the screen calls [trackScreen]. */
interface DelayedScreenTracking : DefaultLifecycleObserver {
    fun trackScreen(event: ScreenEvent, screenContextName: ScreenContext.Name)
}

/** Sends one screen event per tab shown, each with its own time on screen. */
interface TabbedScreenTracking : DefaultLifecycleObserver {
    fun trackScreen(event: ScreenEvent, screenContextName: ScreenContext.Name)
}

/** Sends one screen event per page shown, each with its own time on screen. */
interface PaginatedScreenTracking : DefaultLifecycleObserver {
    fun trackEvent(event: ScreenEvent)
}
