package analytics

import androidx.fragment.app.Fragment
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import org.koin.android.ext.android.get
import tracking.ScreenTracker

/** Sends a screen's view event under its screen name (a new dwell id on its screen context). */
object ScreenEvents {
    fun send(fragment: Fragment, screenName: ScreenContext.Name, payload: ScreenEvent) =
        ScreenTracker(fragment.get()).trackScreen(payload, screenName)
}
