package tracking

import analytics.Analytics
import analytics.ScreenEvent
import android.os.SystemClock
import com.torvera.android.analyticscontract.snowplow.data.DwellContext
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.DwellDwellEvent
import java.util.UUID

/**
 * Sends a screen's view event and the time spent on it. [trackScreen] opens a dwell: a new id, set on
 * the event's screen context; the time between [startTracking] and [stopTracking] adds to it, and
 * each stop sends a dwell event with the seconds so far.
 */
class ScreenTracker(
    private val analytics: Analytics,
    private val elapsedMillis: () -> Long = SystemClock::elapsedRealtime,
) {
    private var dwellId: String? = null
    private var screenContextName: ScreenContext.Name? = null
    private var dwellMillis = 0L
    private var startedAt: Long? = null

    fun trackScreen(event: ScreenEvent, screenContextName: ScreenContext.Name) {
        val id = UUID.randomUUID().toString()
        event.contexts.filterIsInstance<ScreenContext>().forEach { it.dwellId = id }
        dwellId = id
        this.screenContextName = screenContextName
        dwellMillis = 0L
        analytics.log(event)
    }

    fun startTracking() {
        if (startedAt == null) startedAt = elapsedMillis()
    }

    fun stopTracking() {
        val start = startedAt ?: return
        startedAt = null
        dwellMillis += elapsedMillis() - start
        val id = dwellId ?: return
        val name = screenContextName ?: return
        analytics.log(DwellDwellEvent(DwellContext(dwellMillis / 1000.0, id), ScreenContext(id, name)))
    }

    fun resetState() {
        dwellId = null
        screenContextName = null
        dwellMillis = 0L
        startedAt = null
    }
}
