package logging

import analytics.Analytics
import analytics.AnalyticsLog
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.get

/** Sends a screen's logs (the app's analytics, from the fragment's Koin graph). */
class EventLogger(private val analytics: Analytics) {

    fun log(log: AnalyticsLog) = analytics.log(log)

    companion object {
        fun get(fragment: Fragment) = EventLogger(fragment.get())
    }
}
