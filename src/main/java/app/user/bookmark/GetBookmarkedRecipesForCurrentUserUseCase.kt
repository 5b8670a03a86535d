/*
 * Loads one page of the current user's saved recipes and wraps the items with their total count.
 */
package app.user.bookmark

import analytics.Analytics
import bookmark.BookmarkRepository
import com.torvera.android.entity.Bookmark
import com.torvera.android.entity.Extra
import com.torvera.android.repository.currentuser.CurrentUserRepository

class GetBookmarkedRecipesForCurrentUserUseCase(
    private val bookmarkRepository: BookmarkRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: Analytics,
) {
    suspend fun getBookmarkedRecipes(page: Int): Extra<List<Bookmark>> {
        // The user id is looked up on each call, so every page request uses whoever is the current
        // user at that moment.
        val currentUserId = currentUserRepository.requireUser().userId.value
        return bookmarkRepository.getSavedRecipes(page, currentUserId, "").let { result ->
            Extra(result.result, result.totalCount)
        }
    }
}
