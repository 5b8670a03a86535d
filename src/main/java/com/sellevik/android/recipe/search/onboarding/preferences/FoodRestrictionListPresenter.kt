/*
 * Binds to the activity's lifecycle. On ON_CREATE it asks the view to render the groups and
 * subscribes to item clicks, keeping a list of selected tag names. It also subscribes to next
 * clicks, which save that list through the repository before navigating. ON_START triggers a
 * repository load, and ON_DESTROY drops every subscription.
 */
package com.sellevik.android.recipe.search.onboarding.preferences

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FoodRestrictionListPresenter(private val view: View2, val repository: SearchRepository = SearchRepository()) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * Holds the tag names of selected items in selection order; adding appends even if the name is
     * already present, and remove drops only the first match.
     */
    private val selectedNames = mutableListOf<String>()

    interface View2 {
        val nextButtonClicks: Observable<Unit>
        val onItemClick: Observable<Pair<PreferenceItem, Int>>
        fun showRecipeTagGroups()
        fun goToNextScreen()
    }

    private class NextClickHandler(private val view: View2) : Consumer<Unit> {
        override fun accept(t: Unit?) {
            view.goToNextScreen()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.showRecipeTagGroups()

        view.onItemClick
                .doOnNext {
                    val (item, _) = it
                    // Reads item.selected as it is emitted: true appends the tag name, and any
                    // other value removes it.
                    when (item.selected) {
                        true -> selectedNames.add(item.tag.name)
                        else -> selectedNames.remove(item.tag.name)
                    }
                }
                .subscribe()
                .addTo(disposables)

        view.nextButtonClicks
                .doOnNext {
                    // Saves a copy so that later clicks cannot change the list handed to the
                    // repository; this runs in doOnNext, before NextClickHandler navigates.
                    repository.saveFoodRestrictions(selectedNames.toList())
                }
                .subscribe(NextClickHandler(view))
                .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear() disposes both click subscriptions but leaves the composite usable for new ones.
        disposables.clear()
    }
}
