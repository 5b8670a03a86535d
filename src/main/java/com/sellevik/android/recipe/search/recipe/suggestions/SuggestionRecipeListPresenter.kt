/*
 * Connects a view's query source and trending keywords to a SuggestionRepository for the lifetime
 * of a lifecycle owner. onCreate builds two chains: one for the repository's trending keywords and
 * one for the view's query source. Both subscriptions go into a shared CompositeDisposable that
 * onDestroy acts on.
 */
package com.sellevik.android.recipe.search.recipe.suggestions

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.RecipeSearchResult
import com.sellevik.android.recipe.search.data.models.TrendingKeyword
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.j

class SuggestionRecipeListPresenter(
    val view: SuggestionRecipeListPresenter.PresenterView,
    val repository: SuggestionRepository = SuggestionRepository()
) : LifecycleObserver {
    /**
     * Holds the subscriptions created in onCreate so that onDestroy can handle them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * These are what the hosting view must supply: a query source that onCreate reads once, and
     * three display callbacks.
     */
    interface PresenterView {
        val onQuerySignal: j<String>
        fun showRecipeResults(results: RecipeSearchResult)
        fun showTrendingKeywords(keywords: List<TrendingKeyword>)
        fun showRecentQueries(queries: List<String>)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The predicate accepts a keyword list only if it is non-empty, and the final lambda
        // passes the keywords to the view.
        repository.getTrendingKeywords()
            .b { it.isNotEmpty() }
            .e { trendingKeywords -> view.showTrendingKeywords(trendingKeywords) }
            .addTo(disposables)

        val querySignal = view.onQuerySignal

        // An empty string only triggers a read of recent queries. Non-empty strings pass the
        // predicate, go to repository::search, and must report isSuccessful. A response whose data
        // is null is skipped by the safe call.
        querySignal
            .c(Consumer { query: String ->
                // An empty query shows the recent queries instead of search results
                if (query.isEmpty()) {
                    view.showRecentQueries(repository.getRecentQueries())
                }
            })
            .b { it.isNotEmpty() }
            .c(Function(repository::search))
            .b { it.isSuccessful() }
            .e { apiResponse -> apiResponse.data?.let { view.showRecipeResults(it) } }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.a()
    }
}
