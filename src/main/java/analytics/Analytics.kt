package analytics

/**
 * The app's analytics facade: every screen sends its logs and screen events here, and they go on
 * into the log pipeline (eventanalytics.EventTrackerAnalytics is the program's implementation).
 */
interface Analytics {
    fun log(log: AnalyticsLog)

    /** Logs a page view of [screen], with the screen tracked before it as the previous one. */
    fun trackScreen(screen: EditorScreen)

    // The same two calls under the other names that callers use.
    fun send(log: AnalyticsLog) = log(log)
    fun track(log: AnalyticsLog) = log(log)
    fun trackEvent(log: AnalyticsLog) = log(log)
    fun logEvent(log: AnalyticsLog) = log(log)
    fun sendLog(log: AnalyticsLog) = log(log)
    fun track(screen: EditorScreen) = trackScreen(screen)
    fun setScreen(screen: EditorScreen) = trackScreen(screen)
    fun logScreen(screen: EditorScreen) = trackScreen(screen)
    fun logScreenView(screen: EditorScreen) = trackScreen(screen)
    fun sendEvent(screen: EditorScreen) = trackScreen(screen)
}
