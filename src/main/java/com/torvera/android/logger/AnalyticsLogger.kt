package com.torvera.android.logger

import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod

/** The older screens' tracked events, each carrying the find method it was last attached to. */
enum class AnalyticsEvent {
    VIEW_RECIPE;

    var findMethod: LegacyFindMethod? = null
        private set

    fun attachFindMethod(findMethod: LegacyFindMethod) {
        this.findMethod = findMethod
    }
}

/** The older screens' logger: their tracked events and logs go to the app's analytics ([LoggerComponent]). */
object AnalyticsLogger {
    fun trackEvent(event: AnalyticsEvent) = LoggerComponent.log(TrackedEvent(event.name.lowercase(), event.findMethod?.value))

    fun log(event: LogEvent) = LoggerComponent.log(event)

    fun screenName(screen: Class<*>): String = screen.simpleName

    private class TrackedEvent(@SerializedName("event") val event: String, @SerializedName("find_method") val findMethod: String?) : LogEvent
}
