/*
 * Loads one page of a user's library recipes on the injected dispatcher (IO by default), picks the
 * repository query from the sorting, wraps each recipe as a list item, and returns them with the
 * page's pagination values. An analytics event for the filter, sorting and method is logged only
 * after a successful load. A repository error is rethrown to the caller before that logging
 * happens.
 */
package app.mylibrary2

import mylibrary.analytics.MyLibraryAnalytics
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.RecipeListItem
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import mylibrary.MyLibraryDestination
import app.mylibrary.MyLibraryRepository

internal class ResolveFetchingMyLibraryItemsUseCase(
    private val myLibraryRepository: MyLibraryRepository,
    private val analytics: MyLibraryAnalytics,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend fun fetchMyLibraryItems(
        page: Int,
        userId: String,
        filter: MyLibraryFilter,
        sorting: MyLibraryRecipeSorting,
        method: LegacyFindMethod,
        myLibraryScreenMode: MyLibraryDestination,
    ): Extra<List<RecipeListItem>> = withContext(dispatcher) {
        val myLibraryItems: MutableList<RecipeListItem> = mutableListOf()

        val myLibraryRecipeDeferred = async {
            suspendRunCatching {
                // Only NEWEST selects the newest-recipes query; every other sorting value falls
                // back to recently viewed order.
                if (sorting == MyLibraryRecipeSorting.NEWEST) {
                    myLibraryRepository.getNewestLibraryRecipes(userId, filter.myLibrarySource, page)
                } else {
                    myLibraryRepository.getRecentlyViewedLibraryRecipes(userId, filter.myLibrarySource, page)
                }
            }.getOrThrow()
        }

        // The single deferred is awaited straight away, so no other work here overlaps the fetch.
        val deferredRecipesPagination = myLibraryRecipeDeferred.await()
        deferredRecipesPagination.result.forEach { recipe ->
            myLibraryItems.add(RecipeListItem.RecipeItem(recipe))
        }

        analytics.logSearchFilter(userId, deferredRecipesPagination.totalCount ?: 0, filter, sorting, method)

        // A null totalCount becomes 0 in both the log and the result, so a 20-recipe page without
        // a total reports totalCount 0.
        Extra(
            result = myLibraryItems,
            totalCount = deferredRecipesPagination.totalCount ?: 0,
            nextPage = deferredRecipesPagination.nextPage,
            hasNext = deferredRecipesPagination.hasNext,
        )
    }
}
