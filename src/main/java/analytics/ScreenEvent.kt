package analytics

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity
import snowplow.SnowplowContext

/**
 * A screen-view or click event for the event collector: its activity names the event, its contexts
 * describe the screen and the items on it. Sent like any log, through [Analytics].
 */
interface ScreenEvent : AnalyticsLog {
    val activity: TorveraActivity
    val contexts: List<SnowplowContext?>
}
