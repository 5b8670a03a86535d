/*
 * Presents statistics for one recipe, observing a lifecycle so that work starts on ON_CREATE and
 * ends on ON_DESTROY. On create, the recipe fills the view's header, and both the recipe and the
 * view's refresh requests feed a chain that asks the repository for stats. Subscriptions collect
 * in one shared CompositeDisposable.
 */
package com.sellevik.android.recipe.search.stats_recipe

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeStats
import com.sellevik.android.recipe.search.utils.extensions.addToDisposables
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import org.joda.time.DateTime

class RecipeStatPresenter(
        val recipe: Recipe,
        val view: RecipeStatView,
        val repository: StatRepository = StatRepository()) : LifecycleObserver {

    /**
     * Filled through addToDisposables in onCreate and handed to a() in onDestroy.
     */
    private val disposables = CompositeDisposable()

    interface RecipeStatView {
        fun showStats(stats: RecipeStats)
        fun showRecipe(recipe: Image)
        fun showTitle(title: CharSequence)
        fun showDate(date: DateTime)
        fun refreshRequests(): Observable<Unit>
        fun resetView()
        fun showLoading()
        fun hideLoading()
        fun showError()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Connectable so the recipe header and the stats stream share one emission
        val recipeConnectable = Observable.just(recipe)
                .k()

        recipeConnectable
                .e { recipe ->
                    view.resetView()
                    view.showRecipe(recipe.image)
                    // A null title is shown as an empty string.
                    view.showTitle(recipe.title.orEmpty())
                    view.showDate(recipe.date)
                }


        Observable.merge(recipeConnectable, view.refreshRequests())
                .g { recipe.id }
                .c { view.showLoading() }
                .c { repository.getStats(it) }
                .c { view.hideLoading() }
                .e { result ->
                    if (result.isSuccessful) view.showStats(result.result
                            ?: throw IllegalStateException("Result is null, while response is successful"))
                    else view.showError()
                }
                .addToDisposables(disposables)

        // connect() is called only after both chains on recipeConnectable are built.
        recipeConnectable
                .connect()
                .addToDisposables(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.a()
    }

}
