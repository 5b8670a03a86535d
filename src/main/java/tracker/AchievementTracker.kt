package tracker

import analytics.trackScreenView
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.torvera.android.analyticscontract.snowplow.events.YouRecipesReportViewEvent
import imageloader.ImageLoader

/**
 * The achievements page's tracking: the page is tracked as the recipes report's screen view (YouRecipesReportViewEvent)
 * of the fragment that [owner] loads images for.
 */
class AchievementTracker(private val owner: ImageLoader) {
    fun trackScreen() {
        val fragment = owner.fragment() ?: return
        val screenName = ScreenContext.Name.YOU_RECIPES_REPORT
        trackScreenView(fragment, screenName, YouRecipesReportViewEvent(ScreenContext(name = screenName)))
    }
}

/** Holds the page's tracker for the fragment's life: its screen is tracked once, however often the view is made. */
class AchievementTrackerHolder(private val tracker: AchievementTracker) {
    private var tracked = false

    fun trackScreenOnce() {
        if (tracked) return
        tracked = true
        tracker.trackScreen()
    }
}
