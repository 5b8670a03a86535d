package analytics

/** The analytics that Compose previews hand their screens: it drops every log and screen event. */
class FakeAnalytics : Analytics {
    override fun log(log: AnalyticsLog) = Unit

    override fun trackScreen(screen: EditorScreen) = Unit
}
