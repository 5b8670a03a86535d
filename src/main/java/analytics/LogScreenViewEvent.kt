package analytics

import androidx.fragment.app.Fragment
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import org.koin.android.ext.android.get
import tracking.ScreenTracker

/** Sends [event] as a view of the fragment's screen [screenName], once, now (tracking.ScreenTracker). */
fun Fragment.logScreenViewEvent(screenName: ScreenContext.Name, event: ScreenEvent) = get<ScreenTracker>().trackScreen(event, screenName)
