/*
 * Drives the recently viewed recipe list from lifecycle events. On create it shows loading, sends
 * row clicks to openRecipe, and runs two one-shot checks of view.isEmpty(). When the view is
 * empty, the first check turns on refreshing, fetches recipes from the repository and passes the
 * response to the view. The second check runs on the repository's schedulers: it sets the empty
 * state, and turns refreshing off when content is present. The small private Callable, Predicate
 * and Consumer classes below are the steps of these chains, and each one holds the view.
 */
package com.sellevik.android.recipe.search.recipechooser

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.util.concurrent.Callable

class RecentlyViewedRecipePresenter(val view: View,
        val repository: RecentlyViewedRecipeRepository) : LifecycleObserver {

    interface View {
        fun recipeClicks(): Observable<Pair<Recipe, Int>>

        fun openRecipe(id: String, position: Int)

        fun showRecipes(recipes: List<Recipe>)

        fun setRefreshing(value: Boolean)

        fun isEmpty(): Boolean

        fun setEmptyState(value: Boolean)

        fun showLoading()

        fun showError()
    }

    /**
     * Holds every subscription made in onCreate so onDestroy can end them together; anything added
     * after disposal is disposed at once.
     */
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        with(view) {
            showLoading()
            // Each click pair carries the recipe and its list position, and the position is passed
            // to openRecipe unchanged.
            recipeClicks()
                    .subscribe { view.openRecipe(it.first.id, it.second) }
                    .addTo(disposables)

            // Fetches recipes only while the view has nothing to show
            Observable.fromCallable(InitialEmptyCallable(view))
                    .filter(TruthyPredicate())
                    .doOnNext(ShowLoadingConsumer(view))
                    .flatMap { repository.getRecipes() }
                    .subscribe(RecipesResponseConsumer(view))
                    .addTo(disposables)

            // fromCallable reads isEmpty once per subscription; that read runs on the repository's
            // subscribe scheduler, and the view calls below run on its observe scheduler.
            Observable.fromCallable(EmptyStateCallable(view))
                    .subscribeOn(repository.subscribeScheduler())
                    .observeOn(repository.observeScheduler())
                    .doOnNext(EmptyStateConsumer(view))
                    .filter(NegatingPredicate())
                    .subscribe(HideLoadingConsumer(view))
                    .addTo(disposables)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }
}

private class InitialEmptyCallable(private val view: RecentlyViewedRecipePresenter.View) : Callable<Boolean> {

    override fun call(): Boolean {
        return checkEmpty()
    }

    private fun checkEmpty(): Boolean {
        return view.isEmpty()
    }
}

private class TruthyPredicate : Predicate<Boolean> {

    override fun test(t: Boolean): Boolean {
        return identity(t)
    }

    private fun identity(value: Boolean): Boolean {
        return value
    }
}

private class ShowLoadingConsumer(private val view: RecentlyViewedRecipePresenter.View) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        view.setRefreshing(true)
    }
}

private class RecipesResponseConsumer(private val view: RecentlyViewedRecipePresenter.View) : Consumer<ApiResponse<List<Recipe>>> {

    override fun accept(t: ApiResponse<List<Recipe>>) {
        handleResponse(t)
    }

    /**
     * Refreshing always stops first; a success with a null entity shows nothing, and success and
     * error are checked separately, so a response with both shows recipes and the error.
     */
    private fun handleResponse(response: ApiResponse<List<Recipe>>) {
        view.setRefreshing(false)
        if (response.isSuccessful()) {
            val entity = response.getEntity()
            entity?.let { view.showRecipes(it) }
        }
        if (response.getError() != null) {
            view.showError()
        }
    }
}

private class EmptyStateCallable(private val view: RecentlyViewedRecipePresenter.View) : Callable<Boolean> {

    override fun call(): Boolean {
        return checkEmpty()
    }

    private fun checkEmpty(): Boolean =
            view.isEmpty()
}

private class EmptyStateConsumer(private val view: RecentlyViewedRecipePresenter.View) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        view.setEmptyState(value = t)
    }
}

private class NegatingPredicate : Predicate<Boolean> {

    override fun test(t: Boolean): Boolean {
        return !t
    }
}

private class HideLoadingConsumer(private val view: RecentlyViewedRecipePresenter.View) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        view.setRefreshing(false)
    }
}
