package tracking

import analytics.ScreenEvent
import androidx.fragment.app.Fragment
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import org.koin.android.ext.android.get

/** Sends a screen's view event under its screen name (a new dwell id on its screen context). */
fun send(fragment: Fragment, screenName: ScreenContext.Name, event: ScreenEvent) =
    ScreenTracker(fragment.get()).trackScreen(event, screenName)
