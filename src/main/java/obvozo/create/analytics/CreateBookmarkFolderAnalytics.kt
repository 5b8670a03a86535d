/*
 * Turns the create-folder sheet's events into logs. Each call sends exactly one log, and no state
 * is kept between calls.
 */
package obvozo.create.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.create.BookmarkFolderCreateCloseClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.create.BookmarkFolderCreateCreateClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.create.BookmarkFolderCreateShowLog

/**
 * Sends one log of the create-folder sheet for each of its events.
 */
class CreateBookmarkFolderAnalytics(private val analytics: Analytics) {
    /**
     * The name is logged as given, with no check, so an empty name is logged empty.
     */
    fun trackCreateButtonClicked(folderName: String) {
        analytics.log(BookmarkFolderCreateCreateClickLog(folderName))
    }

    fun trackCloseButtonClicked() {
        analytics.log(BookmarkFolderCreateCloseClickLog())
    }

    fun trackScreenShown() {
        analytics.log(BookmarkFolderCreateShowLog())
    }
}
