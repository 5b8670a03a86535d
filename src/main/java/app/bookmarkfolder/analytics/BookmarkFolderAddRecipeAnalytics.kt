/*
 * Builds analytics log events for bookmark-folder actions tied to a recipe. Each method builds one
 * log object from the ids it is given and passes it to Analytics.log. Recipe ids go out as their
 * valueText and folder ids as their value. The create, delete, edit and folder-click events also
 * carry a premium flag, read from PremiumInfoRepository at the moment of each call.
 */
package app.bookmarkfolder.analytics

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add.BookmarkFolderAddRecipeAddRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add.BookmarkFolderAddRecipeCloseClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add.BookmarkFolderAddRecipeCreateFolderClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add.BookmarkFolderAddRecipeDeleteFolderClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add.BookmarkFolderAddRecipeEditFolderClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add.BookmarkFolderAddRecipeFolderClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add.BookmarkFolderAddRecipeRemoveRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add.BookmarkFolderAddRecipeShow
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.ids.RecipeId
import premium.repository.PremiumInfoRepository

class BookmarkFolderAddRecipeAnalytics constructor(
        private val analytics: Analytics,
        private val premiumInfoRepository: PremiumInfoRepository
) {
    /**
     * This is a getter rather than a stored value, so isPremiumOverridden is queried again for
     * every event, and a change in premium state shows up in the next log.
     */
    private val isPremiumUser
        get() = premiumInfoRepository.isPremiumOverridden()

    fun logAddRecipeClick(recipeId: RecipeId, bookmarkFolderId: BookmarkFolderId) {
        analytics.log(BookmarkFolderAddRecipeAddRecipeClickLog(
                recipeId = recipeId.valueText,
                bookmarkFolderId = bookmarkFolderId.value
        ))
    }

    fun logCloseClick(recipeId: RecipeId) {
        analytics.log(BookmarkFolderAddRecipeCloseClickLog(recipeId = recipeId.valueText))
    }

    fun logCreateFolderClick(recipeId: RecipeId) {
        analytics.log(BookmarkFolderAddRecipeCreateFolderClickLog(
                recipeId = recipeId.valueText,
                premium = isPremiumUser
        ))
    }

    /**
     * totalRecipeCount is logged exactly as the caller passes it, with no clamping or checking.
     */
    fun logDeleteFolderClick(recipeId: RecipeId, bookmarkFolderId: BookmarkFolderId, totalRecipeCount: Int) {
        analytics.log(BookmarkFolderAddRecipeDeleteFolderClickLog(
                recipeId = recipeId.valueText,
                bookmarkFolderId = bookmarkFolderId.value,
                premium = isPremiumUser,
                totalRecipeCount = totalRecipeCount
        ))
    }

    fun logEditFolderClick(recipeId: RecipeId, bookmarkFolderId: BookmarkFolderId) {
        analytics.log(BookmarkFolderAddRecipeEditFolderClickLog(
                recipeId = recipeId.valueText,
                bookmarkFolderId = bookmarkFolderId.value,
                premium = isPremiumUser
        ))
    }

    fun logFolderClick(recipeId: RecipeId, bookmarkFolderId: BookmarkFolderId, position: Int) {
        // Shifts the position down by two and clamps it at zero. Positions 0, 1 and 2 all log as
        // 0, and position 5 logs as 3. The result is sent as a string, not an Int.
        val folderPosition = (position - 2).coerceAtLeast(0)
        // Unlike the other events, this one takes the recipe id as an Int. valueText must
        // therefore be a decimal number within Int range, or toInt throws NumberFormatException
        // before anything is logged.
        analytics.log(BookmarkFolderAddRecipeFolderClickLog(
                recipeId = recipeId.valueText.toInt(),
                bookmarkFolderId = bookmarkFolderId.value,
                position = folderPosition.toString(),
                premium = isPremiumUser
        ))
    }

    fun logRemoveRecipeClick(recipeId: RecipeId, bookmarkFolderId: BookmarkFolderId) {
        analytics.log(BookmarkFolderAddRecipeRemoveRecipeClickLog(
                recipeId = recipeId.valueText,
                bookmarkFolderId = bookmarkFolderId.value
        ))
    }

    fun logShow(recipeId: RecipeId) {
        analytics.log(BookmarkFolderAddRecipeShow(recipeId = recipeId.valueText))
    }
}
