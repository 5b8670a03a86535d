/*
 * Measures how long a screen stays resumed and sends one ViewDurationLog through Analytics for
 * each resume/pause pair. When attached as a lifecycle observer, onResume stamps the start time
 * and onPause stamps the end time; pause and resume can also be called directly. Each pause logs
 * only if its checks pass, then clears the times. enable and disable switch tracking on and off,
 * and enable also sets the flag passed into the log.
 */
package app.recipe.analytics2

import analytics.Analytics
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torvera.android.analyticscontract.puree.logs.ScreenName
import com.torvera.android.analyticscontract.puree.logs.ViewDurationLog
import java.util.concurrent.TimeUnit
import org.joda.time.DateTimeUtils

class ViewDurationLogger(
    private val analytics: Analytics,
    private val recipeId: String,
    private val screenName: ScreenName,
    private val millisProvider: DateTimeUtils.MillisProvider = DateTimeUtils.SYSTEM_MILLIS_PROVIDER
) : DefaultLifecycleObserver {

    private var startMillis = 0L
    private var endMillis = 0L
    /**
     * Cleared by every pause, so a second pause with no resume in between logs nothing.
     */
    private var resumed = false
    private var belteVio = false
    private var tracking = true

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        pause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun enable(belteVio: Boolean) {
        this.belteVio = belteVio
        tracking = true
    }

    fun disable() {
        tracking = false
    }

    /**
     * Order matters: the end time must be stamped before logging, and the reset must come after,
     * or the log would see zeroed times.
     */
    fun pause() {
        endMillis = millisProvider.getMillis()
        logViewDuration()
        resetTimes()
    }

    fun resume() {
        resumed = true
        startMillis = millisProvider.getMillis()
    }

    private fun logViewDuration() {
        if (shouldLog()) {
            analytics.log(
                ViewDurationLog(
                    recipeId,
                    durationSeconds,
                    screenName,
                    belteVio
                )
            )
        }
    }

    /**
     * Sub-second views are dropped: start 1000, end 1999 gives 999 ms, which is 0 seconds and
     * fails the > 0 check.
     */
    private fun shouldLog() = tracking && resumed && durationSeconds > 0 &&
            recipeId.isNotBlank() && screenName != ScreenName.EMPTY

    private fun resetTimes() {
        startMillis = 0L
        endMillis = 0L
        resumed = false
    }

    private val durationSeconds: Int
        get() = TimeUnit.MILLISECONDS.toSeconds(endMillis - startMillis).toInt()
}
