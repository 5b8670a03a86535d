/*
 * Gives screens one place to bookmark and unbookmark recipes, page through a user's saved recipes,
 * and read and change a recipe's organize statuses, plus a running bookmark count kept on the
 * device. Each network call runs inside withContext on ioDispatcher, so callers may start these
 * suspend functions from the main thread. Each API response that is returned first goes through
 * its matching mapper. The count lives only in PreferencesStore under CumulativeBookmarkCount, and
 * no network method here reads or changes it, so callers decide when to call incrementStoredCount.
 */
package bookmark

import app.openapi.BookmarkApi
import app.openapi.MeApi
import com.torvera.android.entity.Bookmark
import com.torvera.android.entity.Extra
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.organizestatuses.OrganizeStatus
import com.torvera.android.entity.recipe.BookmarkedRecipe
import com.torvera.android.openapi.data.OrganizeStatusesRequestBodyDTO
import com.torvera.android.openapi.data.TranslationLanguageCodeDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mapper.BookmarkListMapper
import app.mapper.BookmarkedRecipeMapper
import app.mapper.OrganizeStatusesMapper
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore

/**
 * ioDispatcher defaults to Dispatchers.IO but can be replaced, for example in tests, because every
 * suspend method here switches to it.
 */
class BookmarkRepository(
    private val appLanguageCode: String,
    private val meApi: MeApi,
    private val bookmarkApi: BookmarkApi,
    private val preferences: PreferencesStore,
    private val bookmarkWithLorvibexCommentsResultMapper: BookmarkListMapper,
    private val bookmarkedRecipeMapper: BookmarkedRecipeMapper,
    private val organizeStatusesMapper: OrganizeStatusesMapper,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun bookmarkRecipe(recipeId: String): BookmarkedRecipe =
        withContext(ioDispatcher) {
            val response = bookmarkApi.addBookmark(recipeId = recipeId)
            bookmarkedRecipeMapper.toBookmarkedRecipe(response)
        }

    fun getStoredCount(): Int = preferences.customPreference(PreferenceKey.CumulativeBookmarkCount).get()

    suspend fun getOrganizeStatuses(
        recipeId: RecipeId,
        currentPage: Int,
    ): Extra<List<OrganizeStatus>> =
        withContext(ioDispatcher) {
            // The text id is parsed with toInt for this call, and each request asks for 20
            // statuses, so page 2 covers rows 21 to 40.
            val responseDTO =
                meApi.getOrganizeStatuses(
                    recipeId = recipeId.valueText.toInt(),
                    page = currentPage,
                    perPage = 20,
                )
            organizeStatusesMapper.toOrganizeStatusesExtra(responseDTO)
        }

    /**
     * A blank query such as "  " becomes null through takeIf, so the request is sent without a
     * search term.
     */
    suspend fun getSavedRecipes(
        page: Int,
        userId: Long,
        query: String?,
    ): Extra<List<Bookmark>> =
        withContext(ioDispatcher) {
            // null when the app language has no matching translation code
            val languageCode =
                TranslationLanguageCodeDTO.values().firstOrNull { it.value == appLanguageCode }
            // a null languageCode is passed through unchanged.
            val apiResponse =
                bookmarkApi.getUserBookmarks(
                    userId = userId.toInt(),
                    query = query?.takeIf { it.isNotBlank() },
                    page = page,
                    targetLanguageCode = languageCode,
                )
            bookmarkWithLorvibexCommentsResultMapper.toBookmarks(apiResponse)
        }

    fun incrementStoredCount() {
        // Reads the stored value and writes it back plus one, so a stored 4 becomes 5, which
        // getStoredCount then returns.
        preferences.customPreference(PreferenceKey.CumulativeBookmarkCount).also { preference ->
            preference.set(preference.get() + 1)
        }
    }

    suspend fun unbookmarkRecipe(recipeId: String) {
        withContext(ioDispatcher) {
            // Whatever deleteBookmark returns is discarded, so this method returns Unit.
            bookmarkApi.deleteBookmark(recipeId = recipeId)
        }
    }

    suspend fun updateOrganizeStatuses(
        recipeId: RecipeId,
        addToBookmark: Boolean,
        addToGoTo: Boolean,
        addFolderIds: List<BookmarkFolderId>,
        removeFolderIds: List<BookmarkFolderId>,
        removeAllFoldersBeforeUpdate: Boolean,
    ) {
        withContext(ioDispatcher) {
            // Folder ids are sent as raw values.
            val requestBody = OrganizeStatusesRequestBodyDTO(
                bookmarked = addToBookmark,
                gotoAdded = addToGoTo,
                addFolderIds = addFolderIds.map { it.value },
                removeFolderIds = removeFolderIds.map { it.value },
                removeAllFoldersBeforeUpdate = removeAllFoldersBeforeUpdate,
            )
            // The add lists, the remove lists and the removeAllFoldersBeforeUpdate flag all travel
            // in this single request.
            meApi.updateOrganizeStatuses(
                recipeId = recipeId.valueText,
                organizeStatusesRequestBody = requestBody,
            )
        }
    }
}
