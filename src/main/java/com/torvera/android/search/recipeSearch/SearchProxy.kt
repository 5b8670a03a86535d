/*
 * The contract between RecipeSearchPresenter and the app. Each data call returns a Single, so the
 * presenter chooses threads and composes the calls, while the access, billing and log checks
 * answer at once. Both searches answer a page paired with its SearchMetadata, the shape
 * PopularResultsMapper widens.
 */
package com.torvera.android.search.recipeSearch

import analytics.AnalyticsLog
import app.shared.core.entity.ResponseWrapper
import app.shared.core.entity.SearchType
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Image
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.search.recipeSearch.data.SearchMetadata
import io.reactivex.Single

/** What `RecipeSearchPresenter` asks of the app: the user, the two recipe searches, the premium preview and the logs. */
interface SearchProxy {
    fun getMe(): Single<CurrentUser>

    fun searchRecipes(query: String, page: Int, source: SearchEventSource): Single<Pair<ResponseWrapper<List<Recipe>>, SearchMetadata>>

    fun searchPopularRecipes(query: String, page: Int, source: SearchEventSource): Single<Pair<ResponseWrapper<List<Recipe>>, SearchMetadata>>

    /**
     * In RecipeSearchPresenterDependencies, pages above 1 answer an empty list.
     */
    fun getRecipeImages(query: String, page: Int, limit: Int): Single<List<Image>>

    /**
     * Answers the subset of the given ids that are bookmarked, the list BookmarkedTripleMapper
     * puts on a page.
     */
    fun filterBookmarkedRecipes(recipeIds: List<RecipeId>): Single<List<RecipeId>>

    /**
     * RecipeSearchPresenterDependencies answers true for the newest-first search and for a premium
     * user.
     */
    fun hasPopularSearchAccess(searchType: SearchType): Boolean

    fun isBillingEnabled(): Boolean

    fun log(log: AnalyticsLog)

    fun log(error: Throwable)
}
