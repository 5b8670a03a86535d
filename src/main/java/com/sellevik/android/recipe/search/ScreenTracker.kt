package com.sellevik.android.recipe.search

import analytics.AnalyticsLog
import com.torvera.android.logger.LoggerComponent

/** The older screens' tracking: their logs, errors and screens go to the app's analytics and crash reporter. */
object ScreenTracker {
    val tracker: ScreenTracker get() = this

    fun track(log: AnalyticsLog) = LoggerComponent.log(log)

    fun track(error: Throwable) = LoggerComponent.logError(error)

    fun track(screen: Class<*>) = LoggerComponent.logScreen(screen)
}
