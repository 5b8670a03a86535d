package com.torvera.android.logger

import analytics.Analytics
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

/**
 * The Gson that the loggers write their properties with, and the older screens' way to the app's analytics.
 */
object LoggerComponent {
    val gson: Gson = Gson()

    /** Sends [event] through the app's analytics pipeline. */
    fun log(event: LogEvent) = KoinJavaComponent.get<Analytics>(Analytics::class.java).log(event)
}
