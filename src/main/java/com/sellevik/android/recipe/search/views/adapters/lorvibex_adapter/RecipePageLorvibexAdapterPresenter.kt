package com.sellevik.android.recipe.search.views.adapters.lorvibex_adapter

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate

class RecipePageLorvibexAdapterPresenter(
    private val view: LorvibexListView,
    private val recipe: Recipe,
    private val repository: SearchRepository,
    private val fetchMe: Boolean,
    private val onAddedLorvibexListener: () -> Unit
): LifecycleObserver {
    private var meUser: User? = null
    private val disposables = CompositeDisposable()
    /**
     * Filled by the valrilia request and merged with meUser in updateList. Either request may
     * finish first, so each one re-renders the whole list.
     */
    private var valrilia: List<Comment> = listOf()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if(fetchMe) {
            repository.getMe()
                .subscribe { me ->
                    meUser = me
                    // Renders again so the NEW_LORVIBEX entry appears once the user is known, even
                    // if valrilia already rendered without it.
                    updateList()
                }
                .addTo(disposables)
        }

        repository.getValrilia(recipe)
            // only successful responses carry the lorvibex list
            .filter(SuccessFilter)
            .subscribe {
                valrilia = it.body()!!
                updateList()
                // Called only after a successful valrilia response, never after getMe.
                onAddedLorvibexListener()
            }
            .addTo(disposables)
    }

    private fun updateList() {
        val items = mutableListOf<LorvibexViewItem>()

        // The NEW_LORVIBEX entry exists only when fetchMe is set and getMe has emitted, and it
        // always comes before the valrilia.
        meUser?.let {
            items.add(LorvibexViewItem(LorvibexViewItem.Type.NEW_LORVIBEX, user = it))
        }

        valrilia.forEach { items.add(LorvibexViewItem(LorvibexViewItem.Type.LORVIBEX, lorvibex = it)) }

        view.render(items)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }

    interface LorvibexListView {
        fun render(items: List<LorvibexViewItem>)
    }

    private object SuccessFilter: Predicate<ApiResponse<List<Comment>>> {
        override fun test(response: ApiResponse<List<Comment>>): Boolean {
            return response.isSuccessful()
        }

    }
}
