/*
 * Measures how long a recipe screen stays resumed. ON_RESUME sets the tracking flag and takes the
 * start time from the injected millis provider; ON_PAUSE stamps the end time, reports, then clears
 * all three fields. Because of that flag, a pause with no resume before it reports nothing.
 */
package com.torvera.android.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.analyticscontract.puree.logs.ViewDurationLog
import analytics.Analytics
import o6.AnalyticsEvent
import org.joda.time.DateTimeUtils.MillisProvider
import java.util.concurrent.TimeUnit

class ViewDurationTracker(
    private val analytics: Analytics,
    private val millisProvider: MillisProvider,
    private val recipeId: String,
    private val screenName: ScreenName
) : LifecycleObserver {
    private var startMillis: Long = 0L
    private var endMillis: Long = 0L
    private var tracking: Boolean = false

    private fun reset() {
        startMillis = 0L
        endMillis = 0L
        tracking = false
    }

    private fun sendAnalytics() {
        if (canTrack()) {
            analytics.log(ViewDurationLog(recipeId, elapsedSeconds(), screenName))
        }
        // At 120 seconds or more the recipe-use event is also sent: 130 000 ms gives 130 and sends
        // both, while 90 000 ms sends only the duration log.
        if (canTrack() && elapsedSeconds() >= MIN_VIEW_DURATION_TIME) {
            analytics.sendEvent(AnalyticsEvent.USE_RECIPE)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun finishTracking() {
        endMillis = millisProvider.getMillis()
        sendAnalytics()
        reset()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun startTracking() {
        tracking = true
        startMillis = millisProvider.getMillis()
    }

    private fun elapsedSeconds(): Int {
        // The conversion truncates, so 1 999 ms gives 1 and 999 ms gives 0, which canTrack
        // rejects.
        return TimeUnit.MILLISECONDS.toSeconds(endMillis - startMillis).toInt()
    }

    private fun canTrack(): Boolean {
        return tracking && elapsedSeconds() > 0 && recipeId.isNotBlank() && screenName != ScreenName.EMPTY
    }

    companion object {
        const val MIN_VIEW_DURATION_TIME = 120
    }
}
