package analytics

import androidx.fragment.app.Fragment
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Tracks [event] as the view of [fragment]'s screen [screenName]: a screen tracker observes the
 * fragment, sends the event on each start and the time on screen from resume to pause
 * (com.torvera.android.snowplow.tracker.SnowplowDefaultScreenTracker).
 */
fun trackScreenView(fragment: Fragment, screenName: ScreenContext.Name, event: ScreenEvent) {
    fragment.lifecycle.addObserver(fragment.get<ScreenTracking> { parametersOf(event, screenName) })
}
