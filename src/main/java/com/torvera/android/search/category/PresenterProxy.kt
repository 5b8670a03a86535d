/*
 * Feeds both category screens. getCategories converts the repository's categories into
 * SearchCategory lists, and the two log methods turn a SearchCategory and a Keyword into analytics
 * logs. The analytics object and the repository both come from Koin through KoinComponent.get.
 */
package com.torvera.android.search.category

import analytics.Analytics
import analytics.AnalyticsLog
import app.search6.CategorizedTrendingKeywordsRepository
import com.torvera.android.analyticscontract.puree.logs.CategorizedTrendingKeywordsClickLog
import com.torvera.android.analyticscontract.puree.logs.CategorizedTrendingKeywordsShowLog
import com.torvera.android.entity.Keyword
import com.torvera.android.entity.SearchCategory
import com.torvera.android.entity.search.searchhome.TrendingKeyword
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The category screens' data: the API's categorized trending keywords (`categorized_trending_keywords`, each category
 * with its keywords) as search categories, delivered on the main thread, and the logs of a category opened and a
 * keyword picked.
 */
class PresenterProxy : KoinComponent {
    /**
     * Resolved from Koin once, when the proxy is built, while getCategories looks the repository
     * up again on every call.
     */
    private val analytics: Analytics = get()

    /**
     * Nothing runs until subscription. Then the callable runs on an io thread, and the list, or
     * any exception the repository throws, is delivered on the main thread.
     */
    fun getCategories(): Single<List<SearchCategory>> = Single.fromCallable {
        // runBlocking holds the io thread until the suspend call returns. Each keyword becomes a
        // Keyword of its suggested query, in the same order, and logKeywordPicked's positions rely
        // on that order.
        runBlocking { get<CategorizedTrendingKeywordsRepository>().getCategorizedTrendingKeywords() }.map { category ->
            SearchCategory(category.title, category.category, category.keywords.map { Keyword(it.suggestedQuery) })
        }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun logCategoryOpened(category: SearchCategory) =
        log(CategorizedTrendingKeywordsShowLog(category.keywords.map { TrendingKeyword(it.text, null) }, category.category))

    /**
     * The position is indexOf in the category's keywords, meaning the first keyword equal to the
     * picked one, or -1 if none is equal. With keywords [a, b, c] and b picked, position 1 is
     * logged.
     */
    fun logKeywordPicked(category: SearchCategory, keyword: Keyword) =
        log(CategorizedTrendingKeywordsClickLog(keyword.text, category.keywords.indexOf(keyword), category.category))

    private fun log(log: AnalyticsLog) = analytics.log(log)
}
