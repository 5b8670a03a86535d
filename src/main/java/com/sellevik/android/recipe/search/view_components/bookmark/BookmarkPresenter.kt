/*
 * Keeps one recipe's bookmark toggle in sync with the server: on ON_CREATE it loads the current
 * state, then turns each click into an immediate flip followed by a repository call, and undoes
 * the flip when that call fails. The isBookmarked field is the shared state, and every change to
 * it is pushed to onStateChanged, the view and the recipe together. Subscriptions live in one
 * CompositeDisposable that ON_DESTROY disposes, so the presenter must be registered as a lifecycle
 * observer for either step to happen.
 */
package com.sellevik.android.recipe.search.view_components.bookmark

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.RecipeBookmarkLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class BookmarkPresenter(
    private val recipe: Recipe,
    private val iconLocation: RecipeBookmarkLog.EventRef,
    private val view: View,
    private val isRemoveEnabled: Boolean = false,
    private val repository: BookmarkRepository = BookmarkRepository()
) : LifecycleObserver {

    /**
     * Called with the new state on each click and on each revert, but not when the initial load
     * sets the state.
     */
    var onStateChanged: ((Boolean) -> Unit)? = null

    interface View {
        fun setBookmarkState(isBookmarked: Boolean)
        val onBookmarkClickSignals: Observable<Unit>
        fun showError(response: ApiResponse<*>)
        fun onBookmarked()
    }

    private var isBookmarked: Boolean = false
    private val disposables: CompositeDisposable = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Shows not-bookmarked until the server answers.
        view.setBookmarkState(false)

        repository.getUserRecipeBookmark(recipe.id, repository.currentUserId())
            .subscribe {
                // A failed request or an empty body counts as not bookmarked.
                isBookmarked = it.isSuccessful() && it.body() != null
                view.setBookmarkState(isBookmarked)
                recipe.setBookmarked(isBookmarked)
            }.addTo(disposables)

        view.onBookmarkClickSignals
            .flatMap {
                val wasBookmarked = isBookmarked
                val isRemovable = wasBookmarked && isRemoveEnabled

                isBookmarked = !isBookmarked
                onStateChanged?.invoke(isBookmarked)
                view.setBookmarkState(isBookmarked)
                recipe.setBookmarked(isBookmarked)

                if (isBookmarked) {
                    repository.clearDownloads()
                    view.onBookmarked()
                }
                // Example: if the recipe was already bookmarked and isRemoveEnabled is false,
                // removeBookmark is used; with isRemoveEnabled true, deleteBookmark is used
                // instead.
                if (!wasBookmarked) {
                    repository.addBookmark(recipe, iconLocation)
                } else if (isRemovable) {
                    repository.deleteBookmark(recipe, iconLocation)
                } else {
                    repository.removeBookmark(recipe, iconLocation)
                }
            }
            .filter { !it.isSuccessful() }
            .subscribe {
                // Request failed: report it and revert the optimistic toggle
                view.showError(it)
                isBookmarked = !isBookmarked
                onStateChanged?.invoke(isBookmarked)
                view.setBookmarkState(isBookmarked)
                recipe.setBookmarked(isBookmarked)
            }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }
}
