/*
 * Drives a feed screen by connecting a Paginator2 built on getFeedItems to the view, all wired in
 * onCreate. Pages of results update the list and the empty-state progress, errors go to showError,
 * and loading flags become first-page or next-page spinners. Load-more events call loadNext, while
 * refresh, reload and bus events (bus events only on the FOLLOWING feed) call reset. Bus events
 * reach the presenter through an Otto subscriber registered with the repository and are passed on
 * through events. onDestroy tears all of this down.
 */
package com.sellevik.android.recipe.search.feed

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.FeedEntry
import com.sellevik.android.recipe.search.data.models.FeedItem
import com.sellevik.android.recipe.search.data.models.FeedItemSection
import com.sellevik.android.recipe.search.data.models.FeedItemType
import com.sellevik.android.recipe.search.data.models.FeedType
import com.sellevik.android.recipe.search.events.CommentEvent
import com.sellevik.android.recipe.search.events.FollowStateChangedEvent
import com.sellevik.android.recipe.search.events.MyRecipeChangedEvent
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class FeedItemListPresenter(private val view: FeedView,
                            private val repository: FeedRepository2) : LifecycleObserver {

    interface FeedView {
        val feedType: FeedType

        fun updateFeedItem(items: List<FeedEntry>)
        fun showError(response: ApiResponse<List<FeedEntry>>)

        val loadMoreEvents: Observable<Unit>
        val refreshEvents: Observable<Unit>
        val reloadEvents: Observable<Unit>

        fun resetFeedItems()
        fun showFirstPageLoading()
        fun showNextPageLoading()
        fun hideLoading()
        fun showFollowingProgress()
        fun hideFollowingProgress()
        fun showLocalProgress()
        fun hideLocalProgress()
    }

    private val disposables = CompositeDisposable()

    /**
     * Hot stream of the bus events forwarded by eventSubscriber; being a PublishSubject, it
     * replays nothing to late subscribers.
     */
    val events = PublishSubject.create<Any>()

    /**
     * Only receives events once passed to repository.register in onCreate; each handler pushes the
     * event into events unchanged.
     */
    private val eventSubscriber = object {
        @Subscribe
        fun onCommentEvent(event: CommentEvent) {
            events.onNext(event)
        }

        @Subscribe
        fun onMyRecipeChangedEvent(event: MyRecipeChangedEvent) {
            events.onNext(event)
        }

        @Subscribe
        fun onFollowStateChanged(event: FollowStateChangedEvent) {
            events.onNext(event)
        }
    }

    /**
     * TRENDING has no branch, so that feed never toggles either progress view.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        when (view.feedType) {
            FeedType.FOLLOWING -> {
                if (isEmpty) {
                    view.showFollowingProgress()
                } else {
                    view.hideFollowingProgress()
                }
            }
            FeedType.LOCAL -> if (isEmpty) {
                view.showLocalProgress()
            } else {
                view.hideLocalProgress()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Each page request calls getFeedItems with the paginator's page number.
        val paginator = Paginator2(::getFeedItems)

        view.resetFeedItems()

        // getFeedItems replaces null data with an empty list, so the unwrapper's error is not hit
        // for responses it builds.
        paginator.results
                .map(FeedItemsUnwrapper)
                .doOnNext { response -> updateEmptyState(isEmpty = response.isEmpty()) }
                .subscribe { view.updateFeedItem(it) }
                .addTo(disposables)

        paginator.errors
                .subscribe { this.view.showError(it) }
                .addTo(disposables)

        // pageNumber is read when each loading flag arrives, so the pair holds the page at that
        // moment.
        paginator.loadings
                .map { p -> Pair(p, paginator.pageNumber) }
                .subscribe { (first, second): Pair<Boolean, Int> ->
                    this.updateLoadingState(first, second)
                }.addTo(disposables)

        view.loadMoreEvents.subscribe { paginator.loadNext() }.addTo(disposables)

        // Reload from the first page on refresh, on reload, or on a bus event while the following feed is shown
        Observable.merge(listOf(
                view.refreshEvents,
                events.hide().filter { ignored -> view.feedType == FeedType.FOLLOWING }.map(NoOpConsumer),
                view.reloadEvents))
                .subscribe {
                    // Starts paging over from the first page.
                    paginator.reset()
                }
                .addTo(disposables)

        // Called only after every stream above is subscribed.
        paginator.start()

        // Registered last, so forwarded bus events already find the reset pipeline listening.
        repository.register(eventSubscriber)
    }

    /**
     * Example: on a LOCAL feed with localFeedEnabled false, this returns one successful empty
     * response without calling the repository.
     */
    private fun getFeedItems(page: Int): Observable<ApiResponse<List<FeedEntry>>> {
        val data: Observable<ApiResponse<List<FeedItem>>> = when (view.feedType) {
            FeedType.FOLLOWING -> repository.getFollowingFeedItems(page)
            FeedType.LOCAL -> {
                if (repository.localFeedEnabled.get()) {
                    repository.getLocalFeedItems(page)
                } else {
                    Observable.just(ApiResponse.fromResult<List<FeedItem>>(emptyList()))
                }
            }
            FeedType.TRENDING -> repository.getTrendingFeedItems(page)
        }

        // Each item becomes a RECIPE entry tagged with the section for the current feed type, e.g.
        // TRENDING items get FeedItemSection.TRENDING.
        return data.map { response ->
            response.data?.let { data ->
                val feedSection = when (view.feedType) {
                    FeedType.FOLLOWING -> FeedItemSection.NETWORK
                    FeedType.LOCAL -> FeedItemSection.NEW
                    FeedType.TRENDING -> FeedItemSection.TRENDING
                }
                response.withData(data.map { FeedEntry(FeedItemType.RECIPE, feedSection, it) })
            } ?: response.withData(emptyList())
        }
    }

    /**
     * Example: loading on page 3 shows the next-page spinner, while any false flag hides loading
     * whatever the page.
     */
    private fun updateLoadingState(isLoading: Boolean, page: Int) {
        if (isLoading) {
            if (page == 1) {
                view.showFirstPageLoading()
            } else {
                view.showNextPageLoading()
            }
        } else {
            view.hideLoading()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Ends every subscription made in onCreate, then stops bus delivery.
        disposables.dispose()
        repository.unregister(eventSubscriber)
    }
}
