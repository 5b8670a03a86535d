/*
 * Loads recipes for the user's onboarding tags and tells the view to show them or an error, driven
 * by the owner's lifecycle. On create it shows loading, starts the first request and subscribes to
 * retry clicks, and each click resets the view to loading and requests again. On start it forwards
 * to the repository, and on destroy it drops every subscription. Preferences and the combined tag
 * list are read once and reused by every retry.
 */
package com.sellevik.android.recipe.search.onboarding.requests

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.OnboardingPreferences
import com.torvera.android.entity.Recipe
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class RecipeSelectionLoadingPresenter(
        private val view: RecipeSelectionView,
        val repository: OnboardingRepository = OnboardingRepository()
) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    private val onboardingPreferences: OnboardingPreferences by lazy { repository.getOnboardingPreferences() }
    /**
     * With tagIds [a, b] and otherTagIds [c] this gives [a, b, c]; duplicates are kept.
     * Preferences changed after the first read are not seen on retry.
     */
    private val tagIds: List<String> by lazy {
        onboardingPreferences.tagIds + onboardingPreferences.otherTagIds
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.showLoading()

        loadRecipes()
        // The retry stream is subscribed only here, once per create, so repeated clicks each start
        // a new request without adding listeners.
        view.retryButtonClicks
                .doOnNext { view.showLoading() }
                .subscribe { loadRecipes() }
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing disposes the pending request and the retry subscription, so no result reaches a
        // destroyed activity.
        disposables.clear()
    }

    private fun loadRecipes() {
        repository.getRecipes(tagIds)
                .subscribe { response ->
                    val recipes = response.data
                    // A successful response whose data is null is treated as a loading error as
                    // well.
                    if (response.isSuccessful && recipes != null) {
                        view.showRecipes(recipes)
                    } else {
                        view.showLoadingError()
                    }
                }
                .addTo(disposables)
    }

    interface RecipeSelectionView {
        val retryButtonClicks: Observable<Unit>
        fun showLoading()
        fun showRecipes(recipes: List<Recipe>)
        fun showLoadingError()
    }
}
