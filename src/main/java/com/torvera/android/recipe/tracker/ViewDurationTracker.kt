/*
 * Measures how long a screen stays resumed and reports it to analytics. onResume records the start
 * time and sets the resumed flag; onPause records the end time, sends the logs the duration
 * qualifies for, then clears all three fields. Each resume–pause pair is reported at most once.
 */
package com.torvera.android.recipe.tracker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.analyticscontract.puree.logs.ViewDurationLog
import analytics.Analytics
import logs.LongViewDurationLog
import org.joda.time.DateTimeUtils
import java.util.concurrent.TimeUnit

class ViewDurationTracker(private val analytics: Analytics, private val millisProvider: DateTimeUtils.MillisProvider, private val recipeId: String, private val screenName: ScreenName) : DefaultLifecycleObserver {
    private var resumeMillis = 0L
    private var pauseMillis = 0L
    private var resumed = false

    private fun reset() {
        resumeMillis = 0L
        pauseMillis = 0L
        resumed = false
    }

    private fun sendViewDuration() {
        if (shouldLogView()) {
            analytics.send(ViewDurationLog(recipeId, durationSeconds(), screenName, false))
        }
        // A view that qualifies and lasts 120 seconds or more is reported twice: once as a
        // ViewDurationLog and once more as a LongViewDurationLog.
        if (shouldLogView() && durationSeconds() >= 2 * 60) {
            analytics.send(LongViewDurationLog)
        }
    }

    fun pause() {
        pauseMillis = millisProvider.millis
        sendViewDuration()
        // Clearing the state here means a second pause with no resume in between finds resumed
        // false and sends nothing.
        reset()
    }

    fun resume() {
        resumed = true
        resumeMillis = millisProvider.millis
    }

    /**
     * The conversion truncates: resuming at 1,000 and pausing at 125,500 gives 124 seconds, while
     * any stay under 1,000 ms gives 0 and is not logged.
     */
    private fun durationSeconds() = TimeUnit.MILLISECONDS.toSeconds(pauseMillis - resumeMillis).toInt()

    /**
     * Both conditions are needed: a pause with no earlier resume fails the flag check, and a blank
     * recipe id or an EMPTY screen name suppresses both logs.
     */
    private fun shouldLogView(): Boolean = resumed && durationSeconds() > 0 && recipeId.isNotBlank() && screenName != ScreenName.EMPTY

    override fun onPause(owner: LifecycleOwner) {
        pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        resume()
    }
}
