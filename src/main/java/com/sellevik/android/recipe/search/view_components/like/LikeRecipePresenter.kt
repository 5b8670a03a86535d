/*
 * Mirrors a recipe's like state between a view and a repository, updating the screen before the
 * server answers. On create it shows the stored state, can refresh the liked flag from the
 * repository, then turns each click into a local toggle, a listener callback and an add or remove
 * request. A failed request is reported to the view and the toggle is undone. All subscriptions
 * live in one composite that is disposed on destroy.
 */
package com.sellevik.android.recipe.search.view_components.like

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.puree.logs.RecipeLikeLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LikeRecipePresenter(
    private val recipe: Recipe,
    private val view: LikeView,
    private val checkLiked: Boolean,
    private val iconLocation: RecipeLikeLog.EventRef,
    private val repository: LikeRepository = LikeRepository()
) : LifecycleObserver {
    /**
     * Called after each click-driven toggle, before the request is sent, with the new liked value;
     * it is not called when a failure reverts the toggle.
     */
    var onLikeChanged: ((Boolean) -> Unit)? = null

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // init
        view.updateLikeState(recipe.liked, recipe.likesCount)

        // check liked state
        if (checkLiked) {
            // Liked is set true only for a successful response with a non-empty body; likesCount
            // is left as it was.
            repository.getLikedRecipe(recipe.id)
                .subscribe { response ->
                    recipe.liked = response.isSuccessful &&
                        response.body.isNullOrEmpty().not()
                    view.updateLikeState(recipe.liked, recipe.likesCount)
                }
                .addTo(disposables)
        }

        val changeSignal: Observable<Unit> = view.onLikeClickSignals
            .doOnNext {
                toggleLike()
                onLikeChanged?.invoke(recipe.liked)
            }

        changeSignal
            .flatMap {
                // The doOnNext above has already flipped liked, so true here means the user has
                // just liked the recipe.
                if (recipe.liked) repository.addLike(recipe, iconLocation)
                else repository.removeLike(recipe, iconLocation)
            }
            .filter { response -> response.isSuccessful.not() }
            .subscribe { response ->
                // the request failed: report it and undo the local toggle
                view.onLikeResponse(response)
                // Toggling again restores both fields: count 5, not liked, then click gives 6 and
                // liked, then failure gives 5 and not liked again.
                toggleLike()
            }
            .addTo(disposables)
    }

    private fun toggleLike() {
        if (recipe.liked) {
            removeLike()
        } else {
            addLike()
        }
    }

    private fun addLike() {
        recipe.liked = true
        recipe.likesCount += 1
        view.updateLikeState(recipe.liked, recipe.likesCount)
    }

    private fun removeLike() {
        recipe.liked = false
        recipe.likesCount -= 1
        view.updateLikeState(recipe.liked, recipe.likesCount)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }
}
