package com.torvera.android.search.recipeSearch

import analytics.Analytics
import analytics.AnalyticsLog
import android.util.Log
import app.mapper.RecipeMapper
import app.openapi.RecipeApi
import app.search6.PremiumTeaserRepository
import app.shared.core.entity.ResponseWrapper
import app.shared.core.entity.SearchType
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.search.recipeSearch.data.PopularSearchMetadata
import com.torvera.android.search.recipeSearch.data.RecipeSearchMetadata
import com.torvera.android.search.recipeSearch.data.SearchMetadata
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * `RecipeSearchPresenter`'s proxy over the app's graph: the API's recipe search (`RecipeApi.searchRecipes`, newest
 * first or by popularity), the popular recipes' preview images (`PremiumTeaserRepository`), the user of
 * `CurrentUserRepository` and the analytics facade. The bookmarked recipes are those the searches' answers name. The
 * presenter picks the schedulers.
 */
class RecipeSearchPresenterDependencies : SearchProxy, KoinComponent {
    private val recipeApi: RecipeApi = get()
    private val recipeMapper: RecipeMapper = get()
    private val currentUserRepository: CurrentUserRepository = get()
    private val analytics: Analytics = get()
    private val bookmarkedIds = mutableSetOf<RecipeId>()

    override fun getMe(): Single<CurrentUser> = Single.fromCallable { runBlocking { currentUserRepository.requireUser() } }

    override fun searchRecipes(query: String, page: Int, source: SearchEventSource) = search(query, page, source, popular = false)

    override fun searchPopularRecipes(query: String, page: Int, source: SearchEventSource) = search(query, page, source, popular = true)

    private fun search(query: String, page: Int, source: SearchEventSource, popular: Boolean) =
        Single.fromCallable<Pair<ResponseWrapper<List<Recipe>>, SearchMetadata>> {
            val answer = runBlocking {
                recipeApi.searchRecipes(
                    searchSource = source.name.lowercase(), order = if (popular) "popular" else null,
                    query = query, page = page, perPage = PER_PAGE,
                )
            }
            synchronized(bookmarkedIds) { answer.extra.bookmarkedRecipeIds.orEmpty().mapTo(bookmarkedIds) { RecipeId(it.toString()) } }
            val total = answer.extra.totalCount
            val mode = source.name.lowercase()
            ResponseWrapper(answer.result.map(recipeMapper::mapRecipe), total, emptyList<RecipeId>()) to
                if (popular) PopularSearchMetadata(page, query, total, mode) else RecipeSearchMetadata(page, query, total, mode)
        }

    /** The preview is one page: later pages have no images. */
    override fun getRecipeImages(query: String, page: Int, limit: Int): Single<List<Image>> = Single.fromCallable {
        if (page > 1) emptyList() else runBlocking { get<PremiumTeaserRepository>().getPremiumTeaser(query, limit) }.images
    }

    override fun filterBookmarkedRecipes(recipeIds: List<RecipeId>): Single<List<RecipeId>> =
        Single.fromCallable { synchronized(bookmarkedIds) { recipeIds.filter { it in bookmarkedIds } } }

    /** The newest-first search is everybody's, the popularity search a premium user's. */
    override fun hasPopularSearchAccess(searchType: SearchType) =
        searchType == SearchType.RECENT || currentUserRepository.currentUser?.isPremium == true

    /** The store's client is always there (a failed plan lookup gives no plan: `SkuDetailMapper`). */
    override fun isBillingEnabled() = true

    override fun log(log: AnalyticsLog) = analytics.log(log)

    override fun log(error: Throwable) {
        Log.w(TAG, "recipe search", error)
    }

    private companion object {
        const val PER_PAGE = 20
        const val TAG = "RecipeSearch"
    }
}
