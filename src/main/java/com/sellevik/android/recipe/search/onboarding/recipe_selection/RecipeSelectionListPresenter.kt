/*
 * Drives the recipe selection screen through View2. On ON_CREATE it gives the view one RecipeItem
 * per recipe. It then subscribes to item clicks, which deselect the other item, remember the
 * recipe and show the next button, and to next-button clicks, which open the remembered recipe's
 * user. ON_START triggers repository.load(), and ON_DESTROY drops both subscriptions.
 */
package com.sellevik.android.recipe.search.onboarding.recipe_selection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class RecipeSelectionListPresenter(private val view: View2,
                                   private val repository: RecipeSelectionRepository = RecipeSelectionRepository())
    : LifecycleObserver {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds the last clicked recipe and stays null until the first click. Each new click
     * overwrites it, so the next button always uses the latest choice.
     */
    private var selectedRecipe: Recipe? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.setItems(view.recipes.map { RecipeItem(it) })
        view.onItemClick
                .subscribe { (recipe, position) ->
                    view.clearSelectionExcept(position)
                    selectedRecipe = recipe
                    view.showNextButton()
                }
                .addTo(disposables)
        view.nextButtonClicks
                .subscribe { view.openUserProfile(selectedRecipe?.user) }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes both subscriptions, so no view callbacks arrive after the activity is
        // destroyed.
        disposables.clear()
    }

    interface View2 {
        val recipes: List<Recipe>
        val onItemClick: Observable<Pair<Recipe, Int>>
        val nextButtonClicks: Observable<Unit>
        fun setItems(items: List<RecipeItem>)
        fun openUserProfile(user: User?)
        fun showNextButton()
        fun clearSelectionExcept(position: Int)
    }
}
