/*
 * Maps each action on the folder select sheet to one log. The create, delete and edit logs also
 * carry the premium flag, which is read anew at each call, so it reflects the user's state at that
 * moment.
 */
package obvozo.select.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select.BookmarkFolderSelectCloseClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select.BookmarkFolderSelectCreateFolderClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select.BookmarkFolderSelectDeleteFolderClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select.BookmarkFolderSelectEditFolderClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select.BookmarkFolderSelectFolderClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select.BookmarkFolderSelectGoToClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.select.BookmarkFolderSelectSaveClickLog
import com.torvera.android.entity.ids.BookmarkFolderId
import premium.repository.PremiumInfoRepository

/** The logs of the folder filter sheet (bookmark_folder_select.*); premium is the user's premium state. */
class BookmarkFolderAnalytics(
    private val analytics: Analytics,
    private val premiumInfoRepository: PremiumInfoRepository,
) {
    /**
     * A getter, not a stored value: each log that uses it queries the repository again.
     */
    private val premium get() = premiumInfoRepository.isPremiumFeatureEnabled()

    fun trackBackButtonClicked() = analytics.log(BookmarkFolderSelectCloseClickLog())

    fun trackCreateFolderClicked() = analytics.log(BookmarkFolderSelectCreateFolderClickLog(premium))

    /**
     * Sends the same log as trackCreateFolderClicked, so both entry points count as one action.
     */
    fun trackCreateFolderButtonClicked() = trackCreateFolderClicked()

    /**
     * Logs the id's raw value with the flag and the recipe count given; for example, deleting a
     * folder of 5 recipes logs 5.
     */
    fun trackDeleteFolder(folderId: BookmarkFolderId, recipeCount: Int) =
        analytics.log(BookmarkFolderSelectDeleteFolderClickLog(folderId.value, premium, recipeCount))

    fun trackFolderUpdated(folderId: BookmarkFolderId) =
        analytics.log(BookmarkFolderSelectEditFolderClickLog(folderId.value, premium))

    /**
     * Unlike delete and edit, the folder click log carries no premium flag.
     */
    fun trackFolderClicked(folderId: BookmarkFolderId) = analytics.log(BookmarkFolderSelectFolderClickLog(folderId.value))

    fun trackBookmarkClicked() = analytics.log(BookmarkFolderSelectSaveClickLog())

    fun trackGoToClicked() = analytics.log(BookmarkFolderSelectGoToClickLog())
}
