package com.torvera.android.search

import analytics.AnalyticsLog
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.SearchGuide
import io.reactivex.Single

/** What `SearchPresenter` asks of the app: the signed-in user, the logs and the search guides of a query. */
interface SearchProxy {
    fun getMe(): Single<CurrentUser>

    fun onStart()

    fun log(log: AnalyticsLog)

    fun isSearchGuidesEnabled(): Boolean

    fun getSearchGuides(query: String): Single<List<SearchGuide>>
}
