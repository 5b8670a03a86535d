/*
 * Builds the rows of a recipe list. On ON_CREATE it merges the view's recipe stream with its
 * loading-state stream into one list of items and pushes each result back through updateItems. The
 * single subscription is held in a CompositeDisposable and disposed on ON_DESTROY.
 */
package com.sellevik.android.recipe.search.recipe_lists

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.recipe_lists.items.LoadingItem
import com.sellevik.android.recipe.search.recipe_lists.items.RecipeItem
import com.sellevik.android.recipe.search.recipe_lists.items.RecipeListItem
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class RecipeListAdapterPresenter(private val view: View) : LifecycleObserver {

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Nothing is emitted until both streams have emitted once; after that, any change to
        // either rebuilds the whole list.
        val requestState = Observable.combineLatest(
                view.observeItems(),
                view.observeLoading(),
                BiFunction<List<Recipe>, Boolean, List<RecipeListItem>> { items, isLoading ->
                    val finalItems: MutableList<RecipeListItem> = items.map { mapRecipe(it) }.toMutableList()

                    // While loading, one LoadingItem is appended after the recipes, so two recipes
                    // give three items.
                    if (isLoading) {
                        finalItems.add(LoadingItem())
                    }

                    finalItems
                }
        ).subscribe(
                view::updateItems
        )

        requestState.addTo(disposables)
    }

    private fun mapRecipe(recipe: Recipe): RecipeListItem = RecipeItem(recipe)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }

    interface View {
        fun observeItems(): Observable<List<Recipe>>
        fun updateItems(items: List<RecipeListItem>)
        fun observeLoading(): Observable<Boolean>
    }

}
