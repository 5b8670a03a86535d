package com.torvera.android.logger

import eventtracking.EventTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Logs a screen of the older activities as a page view, named by the activity's class. */
object ScreenLogger : KoinComponent {
    fun logScreen(screen: Class<*>) = get<EventTracker>().trackScreen(screen.simpleName)
}
