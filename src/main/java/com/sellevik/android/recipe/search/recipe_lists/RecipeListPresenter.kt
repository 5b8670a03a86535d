/*
 * Drives a paged recipe search screen. onCreate builds a Paginator2 whose page loader reads the
 * current draft toggle and query from two BehaviorSubjects, then sends its results, errors and
 * loading flags to the view. View inputs feed those subjects. Later toggle or query changes, or a
 * MyRecipeChangedEvent from the repository's bus, reset the paginator. All subscriptions share one
 * CompositeDisposable, cleared in onDestroy, where the bus listener is also unregistered.
 */
package com.sellevik.android.recipe.search.recipe_lists

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.events.MyRecipeChangedEvent
import com.sellevik.android.recipe.search.http.Response
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RecipeListPresenter(
    private val view: RecipeListPresenter.RecipeListView,
    private val repository: SearchRepository = SearchRepository()
) : LifecycleObserver {
    private val disposables = CompositeDisposable()
    val eventSubject: PublishSubject<Any> = PublishSubject.create<Any>()
    /**
     * Registered with the repository in onCreate, this listener turns each bus event into an item
     * on eventSubject, so the reset stream can merge it with the Rx inputs.
     */
    private val eventListener = object {
        @Subscribe fun onMyRecipeListChangedEvent(event: MyRecipeChangedEvent) {
            eventSubject.onNext(event)
        }
    }
    /**
     * Seeded values mean the first page loads in All mode with an empty query, before the view has
     * emitted anything.
     */
    private val draftCheckedStateSubject = BehaviorSubject.createDefault(false)
    private val querySubject = BehaviorSubject.createDefault("")

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) fun onCreate() {
        view.showInitialState()
        // Search
        val paginator = Paginator2 { page ->
            val checked = draftCheckedStateSubject.value
            val query = querySubject.value
            // The subjects are read each time a page is requested, so after a reset the next
            // request uses the latest toggle and query.
            val mode = if (checked) ViewMode.Draft else ViewMode.All
            this.requestRecipes(mode, page, query)
        }
        paginator.results
                .map {
                    // Successful results are expected to carry data; a null throws here and ends
                    // this subscription with an error.
                    it.data ?: throw IllegalStateException("You should not reach here")
                }
                .doOnNext {
                    // The empty check runs before updateRecipes, so the empty or list state is
                    // chosen for the same emission.
                    renderEmptyState(it.isEmpty())
                }
                .subscribe(view::updateRecipes)
                .addTo(disposables)
        paginator.errors
                .subscribe(view::showError)
                .addTo(disposables)
        // The page number is read when each loading flag arrives, which decides between first-page
        // and next-page loading indicators.
        paginator.loadings
                .map { it to paginator.currentPage() }
                .subscribe { (isLoading, currentPage) ->
                    renderLoadingState(isLoading, currentPage)
                }.addTo(disposables)
        paginator.start()

        // Draft enable/disable
        view.observeDraftChecked()
                .subscribe(draftCheckedStateSubject::onNext)
                .addTo(disposables)

        // Search Observable
        Observable.merge(view.onSearchSubmitted(), view.onSearchTextChanged())
                .map { it.toString() }
                .subscribe(querySubject::onNext)
                .addTo(disposables)

        // Paging
        view.onLoadMore()
                .subscribe {
                    paginator.loadNext()
                }
                .addTo(disposables)

        // Reset search and paginator by changes
        val myRecipeListChanged = eventSubject
                .hide()
                .ofType(MyRecipeChangedEvent::class.java)
        // skip(1) drops the value a BehaviorSubject replays on subscribe, so only real changes
        // after this point cause a reset.
        val draftCheckedStateChanged = draftCheckedStateSubject
                .hide()
                .skip(1) // skip first
        val querySubjectChanged = querySubject
                .hide()
                .skip(1) // skip first
        // Nothing filters out repeats, so every text change, and every submit even of unchanged
        // text, resets the paginator.
        Observable.merge(
                myRecipeListChanged,
                draftCheckedStateChanged,
                querySubjectChanged
        ).subscribe {
            // reset the search
            paginator.reset()
        }.addTo(disposables)

        // EventBus
        repository.register(eventListener)
    }

    /**
     * For an empty page with query "soup", the view gets showEmptyResults("soup"); with query ""
     * it gets showSearchHint instead.
     */
    private fun renderEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            querySubject.value.let {
                if (it.isNotEmpty()) {
                    view.showEmptyResults(it)
                } else {
                    view.showSearchHint()
                }
            }
        } else {
            view.showRecipeList()
        }
    }

    /**
     * For example, isLoading true on page 3 calls showNextPageLoading, and any false flag hides
     * loading whatever the page.
     */
    private fun renderLoadingState(isLoading: Boolean, currentPage: Int) {
        if (!isLoading) {
            view.hideLoading()
        } else {
            if (currentPage == 1) {
                view.showFirstPageLoading()
            } else {
                view.showNextPageLoading()
            }
        }
    }

    /**
     * Draft mode maps to searchDraftRecipes; every other mode maps to searchRecipes, with the same
     * page and query.
     */
    private fun requestRecipes(mode: ViewMode, page: Int, query: String): Observable<Response<List<Recipe>>> {
        if (mode == ViewMode.All) {
            return repository.searchRecipes(page, query)
        }
        return repository.searchDraftRecipes(page, query)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) fun onDestroy() {
        // clear disposes every subscription made in onCreate but leaves the composite usable for
        // later additions.
        disposables.clear()
        repository.unregister(eventListener)
    }

    /**
     * onCreate subscribes once to each of the four observable methods; each show method is one
     * screen state.
     */
    interface RecipeListView {
        fun showInitialState()
        fun showFirstPageLoading()
        fun showNextPageLoading()
        fun hideLoading()
        fun showError(response: Response<List<Recipe>>)
        fun showEmptyResults(query: String)
        fun showSearchHint()
        fun showRecipeList()
        fun updateRecipes(recipes: List<Recipe>)
        fun observeDraftChecked(): Observable<Boolean>
        fun onSearchSubmitted(): Observable<CharSequence>
        fun onSearchTextChanged(): Observable<CharSequence>
        fun onLoadMore(): Observable<Unit>
    }

    enum class ViewMode {
        All, Draft
    }
}
