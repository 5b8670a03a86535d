package com.torvera.android.search

import analytics.Analytics
import analytics.AnalyticsLog
import analytics.EditorScreen
import app.search6.SearchResultsRepository
import app.search6.SearchSortType
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.SearchGuide
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.type.FindMethod
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * `SearchPresenter`'s proxy over the app's graph: the user of `CurrentUserRepository`, the analytics facade (the screen view on start), and the
 * search guides the API's search results carry for a query (their visual-guides item). The presenter picks the
 * schedulers.
 */
class SearchPresenterDependencies : SearchProxy, KoinComponent {
    private val currentUserRepository: CurrentUserRepository = get()
    private val analytics: Analytics = get()

    override fun getMe(): Single<CurrentUser> = Single.fromCallable { runBlocking { currentUserRepository.requireUser() } }

    override fun onStart() = analytics.trackScreen(EditorScreen.SEARCH)

    override fun log(log: AnalyticsLog) = analytics.log(log)

    /** The API sends guides only for the queries it has them for. */
    override fun isSearchGuidesEnabled() = true

    override fun getSearchGuides(query: String): Single<List<SearchGuide>> = Single.fromCallable {
        val params = SearchQueryParams(query = query, findMethod = FindMethod.KEYBOARD, shouldAddQueryToHistory = false)
        runBlocking { get<SearchResultsRepository>().getSearchResults(params, 1, SearchSortType.RECENT) }.results
            .filterIsInstance<SearchResultsEntity.VisualGuides>().flatMap { it.visualGuides }
    }
}
