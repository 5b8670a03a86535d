package com.torvera.android.logger

import analytics.Analytics
import analytics.AnalyticsLog
import app.crash.report.MessageErrorListener
import com.google.gson.Gson
import eventtracking.EventTracker
import org.koin.java.KoinJavaComponent

/**
 * The Gson that the loggers write their properties with, and the older screens' way to the app's analytics.
 */
object LoggerComponent {
    val gson: Gson = Gson()

    /** Sends [event] through the app's analytics pipeline. */
    fun log(event: AnalyticsLog) = KoinJavaComponent.get<Analytics>(Analytics::class.java).log(event)

    /** Logs [screen] as a page view ([ScreenLogger]). */
    fun logScreen(screen: Class<*>) = ScreenLogger.logScreen(screen)

    /** Logs the screen named [screen] as a page view. */
    fun logScreen(screen: String) = KoinJavaComponent.get<EventTracker>(EventTracker::class.java).trackScreen(screen)

    /** Reports [error] to the app's crash reporter. */
    fun logError(error: Throwable) = KoinJavaComponent.get<MessageErrorListener>(MessageErrorListener::class.java).onError(error)
}
