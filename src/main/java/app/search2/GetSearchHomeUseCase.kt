/*
 * Assembles a SearchHomeItem from a feature toggle and five data sources inside one
 * coroutineScope. History, trending keywords and latest recipes run as concurrent async children,
 * while categories and the banner are fetched one after the other on the scope's own coroutine.
 * Keywords, latest recipes and the banner fall back to an empty list or null on failure, but an
 * exception from history or categories ends the whole call.
 */
package app.search2

import app.coroutines.suspendRunCatching
import app.search6.CategorizedTrendingKeywordsRepository
import app.search6.LatestPublishedRecipesRepository
import app.search6.SearchHistoryRepository
import app.search6.SearchTopRepository
import com.torvera.android.entity.search.SearchHomeItem
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetSearchHomeUseCase(
    private val featureTogglesRepository: FeatureToggleStore,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val getRecipeCategorySearchHomeUseCase: RecipeCategories,
    private val categorizedTrendingKeywordsRepository: CategorizedTrendingKeywordsRepository,
    private val latestPublishedRecipesRepository: LatestPublishedRecipesRepository,
    private val searchTopRepository: SearchTopRepository,
) {
    suspend operator fun invoke(): SearchHomeItem {
        // The toggle is read once, before the scope, so the async block only branches on a stored
        // boolean.
        val isLatestPublishedRecipesEnabled =
            featureTogglesRepository.isToggleEnabled(FeatureToggle.LATEST_PUBLISHED_RECIPES)

        // The scope waits for every child, and an exception from an unwrapped child cancels the
        // siblings and is rethrown.
        return coroutineScope {
            val searchHistoryResult = async {
                searchHistoryRepository.getLastSearchHistory()
            }


            val trendingKeywordsResult = async {
                suspendRunCatching {
                    categorizedTrendingKeywordsRepository.getCategorizedTrendingKeywords()
                }.getOrDefault(emptyList())
            }

            // This call is not in async, so it suspends the scope body while the async children
            // keep running.
            val recipeCategoriesResult =
                getRecipeCategorySearchHomeUseCase.getCategories()

            val latestPublishedRecipesResult = async {
                if (isLatestPublishedRecipesEnabled) {
                    suspendRunCatching {
                        // This asks for at most 7 recipes and passes null as the first argument.
                        latestPublishedRecipesRepository.getLatestPublishedRecipes(null, limit = 7)
                    }.getOrNull()
                } else {
                    null
                }
            }

            val searchTopBannerResult = suspendRunCatching {
                searchTopRepository.getSearchTopBanner()
            }.getOrNull()

            // The awaits come after the sequential calls, so the async work overlaps with them.
            SearchHomeItem(
                searchHistory = searchHistoryResult.await(),
                categoryList = recipeCategoriesResult,
                categorizedTrendingKeywords = trendingKeywordsResult.await(),
                latestPublishedRecipes = latestPublishedRecipesResult.await(),
                banner = searchTopBannerResult,
            )
        }
    }
}
