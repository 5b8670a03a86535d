/*
 * Drives the intro screen from the activity's lifecycle: on create it shows the intro items and
 * sends next-button clicks to the food-restriction screen, on start it asks the repository to
 * load, and on destroy it disposes the click subscription.
 */
package com.sellevik.android.recipe.search.onboarding.intro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.IntroItem
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class IntroPresenter(
    private val view: View,
    private val repository: SearchRepository = SearchRepository()
) : LifecycleObserver {

    interface View {
        fun showItems(items: List<IntroItem>)
        fun openFoodRestrictionsScreen(items: List<RecipeTagGroup>)

        val nextButtonClicks: Observable<Unit>

        val itemsIntro: List<IntroItem>
        val recipeTagGroups: List<RecipeTagGroup>
    }

    /**
     * Holds the click subscription so onDestroy can release it and the View is not called after
     * destruction.
     */
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.showItems(view.itemsIntro)

        view.nextButtonClicks.subscribe { view.openFoodRestrictionsScreen(view.recipeTagGroups) }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every start, including when the user comes back to this screen.
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }
}
