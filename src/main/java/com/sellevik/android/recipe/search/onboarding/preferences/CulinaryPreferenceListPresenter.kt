/*
 * Tracks which culinary tags the user selects, saves them when the next button is pressed, then
 * moves on. It subscribes to the view's streams on ON_CREATE, reloads the repository on each
 * ON_START and drops the subscriptions on ON_DESTROY.
 */
package com.sellevik.android.recipe.search.onboarding.preferences

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class CulinaryPreferenceListPresenter(
    private val view: View,
    val repository: CulinaryPreferenceRepository = CulinaryPreferenceRepository()
) : LifecycleObserver {
    private val disposables = CompositeDisposable()
    /**
     * An ordered list of selected tag ids. remove drops only one occurrence of an id.
     */
    private val selectedTagIds = mutableListOf<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.showRecipeTagGroups()

        view.itemClicks
            .doOnNext {
                val item = it.first
                // Adds or removes the tag according to the item's selected flag at the moment the
                // click is emitted.
                if (item.selected) {
                    selectedTagIds.add(item.tag.id)
                } else {
                    selectedTagIds.remove(item.tag.id)
                }
            }
            .subscribe()
            .addTo(disposables)

        view.nextButtonClicks
            .doOnNext {
                // A copy is saved, so later clicks cannot change the list handed to the
                // repository.
                repository.saveSelection(selectedTagIds.toList())
            }
            .subscribe { view.goToNextScreen() }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes both subscriptions and leaves the container usable again.
        disposables.clear()
    }

    interface View {
        fun showRecipeTagGroups()
        val itemClicks: Observable<Pair<PreferenceItem, Int>>
        val nextButtonClicks: Observable<Unit>

        fun goToNextScreen()
    }
}
