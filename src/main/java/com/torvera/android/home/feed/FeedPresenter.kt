/*
 * Drives the home feed screen as a lifecycle observer: on create it wires the view's click,
 * refresh, report and scroll streams and the app-wide event pipelines, and on destroy it disposes
 * them. Each initialize shows loading, replaces the view-event subscription, resubscribes the
 * render chain, clears paging state and refreshes both paginators. Ranked pages are fetched ten at
 * a time from a stored cursor. They are appended to a shared list, and a snapshot of that list is
 * pushed through a subject that combineLatest joins with secondary items before calling
 * renderFeed. Bookmark, follow and comment-toggle events instead patch the list the view last
 * reported and render it directly. The current user is loaded before the render chain is
 * subscribed, and every item conversion needs it.
 */
package com.torvera.android.home.feed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.base.core.common.events.EventPipelines
import app.base.core.common.events.FeedRefreshRequested
import app.base.core.common.events.RecipeAction
import app.base.core.common.events.RecipeActionBookmark
import app.base.core.common.events.RecipeActionCommentToggle
import app.base.core.common.events.UserActionFollow
import app.base.core.common.helpers.rx.addTo
import app.base.core.common.helpers.rx.withLatestFrom
import app.base.core.entity.Extra
import app.base.core.entity.FeedItem
import app.base.core.entity.Recipe
import app.base.core.entity.RecipeDetails
import app.base.core.entity.User
import app.base.core.logic.mappers.toRecipe
import app.base.core.util.rx.schedulers.applySchedulers
import com.torvera.android.home.feed.adapter.holders.FeedItemSection
import com.torvera.android.home.feed.adapter.holders.FeedItemViewState
import com.torvera.android.logger.LoggingContext
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.logger.events.mixpanel.FeedImpressionLog
import com.torvera.android.logger.events.mixpanel.FeedScrollLog
import com.torvera.android.logger.events.mixpanel.ProfileVisitLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The presenter keeps three groups of subscriptions so that onDestroy can release all of them.
 * Page loads and event wiring go to eventDisposables, the render chain goes to subscriptions, and
 * the view-event chain goes to disposable.
 */
class FeedPresenter(private val view: FeedPresenter.View, private val proxy: FeedProxy) : LifecycleObserver {

    /**
     * Each paginator is created on first access; initialize calls refresh on both, and onDestroy
     * resets them.
     */
    private val paginatorNewFeed: NewsFeedCursorPaginator<FeedItemViewState> by lazy { NewsFeedCursorPaginator<FeedItemViewState>() }
    private val paginatorFromYourNetworkFeed: NewsFeedCursorPaginator<FeedItemViewState> by lazy { NewsFeedCursorPaginator<FeedItemViewState>() }

    /**
     * Holds only the combineLatest render chain; subscribeToFeedState clears it before each
     * resubscribe, so just one render chain is live after every restart.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Holds the wiring made in onCreate and observeFeedEvents plus every page request. It is
     * disposed only in onDestroy, and after that RxJava disposes anything added to it at once.
     */
    private val eventDisposables = CompositeDisposable()

    /**
     * The view-event chain; observeViewState disposes the previous one before replacing it.
     */
    private var disposable: Disposable? = null
    private var isLoadingMore = false
    /**
     * Set by loadCurrentUser and read by every toViewState call; converting an item before it is
     * set throws UninitializedPropertyAccessException.
     */
    private lateinit var meUser: User

    private val loadMoreVisibilitySubject = PublishSubject.create<Boolean>()
    /**
     * Receives only full snapshots of feedItems. As a PublishSubject it replays nothing, so the
     * render chain must be subscribed before a page arrives or that emission is lost.
     */
    private var feedItemsSubject = PublishSubject.create<List<FeedItemViewState>>()
    private var secondaryFeedItemsSubject = PublishSubject.create<List<FeedItemViewState>>()
    private var feedSectionSubject = PublishSubject.create<String>()

    // Accumulates every distinct section id in the order it was first emitted
    private var sectionIdsObservable: Observable<List<String>> = feedSectionSubject.hide().scan(listOf<String>()) { sections, newSection ->
        mutableListOf<String>().also {
            it.addAll(sections)
            // Duplicates are skipped, so emitting a, b, a yields [], [a], [a, b], [a, b], with the
            // first list being the empty seed.
            if (newSection !in sections) {
                it.add(newSection)
            }
        }
    }

    /**
     * Holds the cursor for the next ranked page. loadRankedFeed sends it and replaces it with the
     * response's nextCursor, and resetState clears it.
     */
    private var currentQuery = ""
    /**
     * Every loaded ranked page in arrival order, cleared by resetState; for example, two pages of
     * ten leave 20 entries here.
     */
    private var feedItems: MutableList<FeedItemViewState> = mutableListOf()
    private var suggestedItems: MutableList<FeedItemViewState> = mutableListOf()
    private var paginationType = PaginationType.INFINITE
    private var isInitialPage = true
    /**
     * Reused on every observeViewState call, unlike the second transformer, which is built anew
     * there each time.
     */
    private val viewEventTransformer = ViewEventTransformer({ }, { })

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The order matters here: the view is initialized and the intro is possibly shown before
        // any stream is subscribed, and observeFeedEvents runs last.
        with(view) {
            initialize()
            if (proxy.shouldShowFeedIntro()) {
                showFeedIntro()
            }
            // Each load-more signal appends the next ranked page.
            onLoadMores().subscribe { loadNextPage() }.addTo(eventDisposables)
            searchViewInActionBarClicks().subscribe { launchSearchActivity() }.addTo(eventDisposables)
            onSearchCategoryButtonClicks().subscribe { launchSearchCategoryListActivity() }.addTo(eventDisposables)
            // take(1) limits scroll logging to the first scroll signal after creation, and that
            // scroll is always reported as position 0.
            listScrolledSignal().take(1).subscribe { logScrollPosition(0) }.addTo(eventDisposables)
            // Confirmed reports pass through RecipeReportTransformer, and each recipe it emits is
            // removed from the displayed list.
            onRecipeReportedConfirmed()
                    .compose(RecipeReportTransformer(proxy, this@FeedPresenter.view))
                    .subscribe { recipe -> removeRecipeFromFeed(recipe) }
                    .addTo(eventDisposables)
            // A pull-to-refresh from the view and a FeedRefreshRequested event on the shared feed
            // pipeline both run the same full initialize.
            Observable.merge(
                    listOf(
                            onRefreshes(),
                            EventPipelines.feedActions.stream().ofType(FeedRefreshRequested::class.java)
                    )
            ).subscribe { initialize() }
                    .addTo(eventDisposables)
            proxy.getScrollToTopEvents().subscribe { scrollToPosition(0, true) }.addTo(eventDisposables)
            observeFeedEvents()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Disposing, rather than clearing, means any subscription added to these composites
        // afterwards is disposed at once.
        subscriptions.dispose()
        eventDisposables.dispose()
        disposable?.dispose()
        paginatorNewFeed.reset()
        paginatorFromYourNetworkFeed.reset()
    }

    private fun subscribeToFeedState() {
        // clear keeps the container usable, unlike dispose, and drops the previous render chain
        // before a new one is built.
        subscriptions.clear()
        // The user is loaded here, before anything is converted, because toViewState reads meUser.
        loadCurrentUser()
        // combineLatest emits only after each source has emitted once. The section list, load-more
        // visibility and network items start with defaults, so nothing renders until the primary
        // items have emitted. The output is the primary items followed by the network items;
        // the visibility flag and section ids only gate emission.
        Observable.combineLatest(
                loadMoreVisibilitySubject.startWith(false),
                feedItemsSubject,
                secondaryFeedItemsSubject.startWith(emptyList<FeedItemViewState>()),
                sectionIdsObservable,
                Function4<Boolean, List<FeedItemViewState>, List<FeedItemViewState>, List<String>, List<FeedItemViewState>> { _, newFeedItems, networkFeedItems, _ ->
                    newFeedItems + networkFeedItems
                }
        )
                .applySchedulers()
                .b { view.hideLoading() }
                .subscribe({ view.renderFeed(it) }, { view.showError() })
                .addTo(subscriptions)
    }

    private fun restartFeed() {
        // The render chain is subscribed first. resetState only clears fields and emits nothing,
        // so the screen keeps its last render until the next page reaches feedItemsSubject.
        subscribeToFeedState()
        resetState()
    }

    private fun resetState() {
        currentQuery = ""
        feedItems.clear()
        paginationType = PaginationType.INFINITE
        isLoadingMore = false
        isInitialPage = true
        suggestedItems.clear()
    }

    private fun refreshFromYourNetworkFeed() {
        paginatorFromYourNetworkFeed.refresh()
    }

    private fun refreshNewFeed() {
        paginatorNewFeed.refresh()
    }

    private fun observeViewState() {
        // Disposing first stops repeated initialize calls from stacking view-event subscriptions.
        disposable?.dispose()
        disposable = view.viewEvents()
                .compose(viewEventTransformer)
                .compose(ViewEventTransformer({ }, { }))
                .subscribe { }
    }

    private fun initialize() {
        // showLoading runs before the restart so the loading state covers the resubscription and
        // both paginator refreshes.
        view.showLoading()
        observeViewState()
        restartFeed()
        refreshNewFeed()
        refreshFromYourNetworkFeed()
    }

    private fun loadCurrentUser() {
        // blockingFirst waits on the calling thread for the first user the proxy emits.
        meUser = proxy.getMe().blockingFirst()
    }

    private fun emitSection(section: String) {
        feedSectionSubject.onNext(section)
    }

    fun loadNextPage() {
        // The flag is set here and cleared only by resetState.
        isLoadingMore = true
        loadRankedFeed()
    }

    private fun loadRankedFeed() {
        // Requests ten ranked items starting from currentQuery, which the response's nextCursor
        // then replaces; a null cursor is stored as an empty string.
        proxy.getRankedFeedItems(currentQuery, 10)
                .applySchedulers()
                .d { currentQuery = it.nextCursor.orEmpty() }
                .map { toViewState(it, FeedItemSection.SINGLE) }
                .map { it.result }
                .subscribe({ items ->
                    feedItems.addAll(items)
                    // A copy is emitted so that the list already sent downstream is not changed by
                    // later addAll calls. For example, after two pages of 10 the subject emits 20
                    // items, and with 3 network items renderFeed receives 23.
                    feedItemsSubject.onNext(feedItems.toList())
                }, {
                    // A failed page shows the error and leaves feedItems unchanged.
                    view.showError()
                }).addTo(eventDisposables)
    }

    private fun fetchRankedFeed(cursor: String): Single<Extra<List<FeedItemViewState>>> {
        return if (paginationType == PaginationType.INFINITE) {
            proxy.getRankedFeedItems(cursor)
                    .applySchedulers()
                    .d { paginationType = if (it.hasNext) PaginationType.INFINITE else PaginationType.MANUAL }
                    .map { toViewState(it, FeedItemSection.SINGLE) }
        } else {
            Single.just(Extra(result = emptyList()))
        }
    }

    private fun fetchSuggestedFeed(cursor: String): Single<Extra<List<FeedItemViewState>>> {
        val section = FeedItemSection.RECOMMENDED
        return if (paginationType == PaginationType.INFINITE) {
            Single.just(Extra(result = emptyList()))
        } else {
            proxy.getSuggestedFeedItems(cursor)
                    .applySchedulers()
                    .map { toViewState(it, section) }
        }
    }

    private fun logScrollPosition(position: Int) {
        // The loaded item count is logged together with the given position, which fills both
        // position slots.
        proxy.log(
                FeedScrollLog(
                        feedItems.size,
                        position,
                        position,
                        SearchEventSource.FEED_SINGLE,
                        null
                )
        )
    }

    private fun logFeedImpression(totalItems: List<FeedItemViewState>, itemsFromFollowing: Int) {
        val size = totalItems.size
        val origin = (totalItems.firstOrNull() as? FeedItemViewState.FeedItemActivity)?.feedItem?.context?.origin
        if (paginatorFromYourNetworkFeed.isInitialPage()) {
            proxy.log(
                    FeedImpressionLog(
                            itemsFromFollowing,
                            itemsFromFollowing,
                            if (size == 0) 0 else 1,
                            SearchEventSource.FEED_SINGLE,
                            origin
                    )
            )
        }
    }

    private fun updateLoadMoreVisibility(isLoadingMore: Boolean, feedSize: Int) {
        loadMoreVisibilitySubject.onNext(isLoadingMore && feedSize > 1)
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) {
            view.showRefreshing()
        } else {
            view.hideRefreshing()
        }
    }

    /**
     * Called once from onCreate. Each handler below pairs its event with the list the view last
     * reported through displayedFeedItems, not with feedItems, so patches cover everything
     * currently shown.
     */
    fun observeFeedEvents() {
        with(view) {
            // A refresh event from this pipeline restarts the whole feed through initialize.
            EventPipelines.refreshFeed.stream()
                    .b(1000L, TimeUnit.MILLISECONDS)
                    .subscribe { initialize() }
                    .addTo(eventDisposables)
            // Bookmark actions come from the view's own action stream and need a cast after
            // filter, while the comment-toggle stream below arrives already typed through ofType.
            recipeActionsStream()
                    .filter { it is RecipeActionBookmark }
                    .withLatestFrom(displayedFeedItems())
                    .subscribe { (action, items) ->
                        renderFeed(applyRecipeUpdate(items, (action as RecipeActionBookmark).recipe))
                    }
                    .addTo(eventDisposables)
            // Follow changes from anywhere in the app update the follow status of matching users
            // in the displayed list, which is then rendered again.
            EventPipelines.userActions.stream().ofType(UserActionFollow::class.java)
                    .withLatestFrom(displayedFeedItems())
                    .subscribe { (action, items) ->
                        renderFeed(applyFollowAction(items, action))
                    }
                    .addTo(eventDisposables)
            EventPipelines.recipeActions.stream().ofType(RecipeActionCommentToggle::class.java)
                    .withLatestFrom(displayedFeedItems())
                    .subscribe { (action, items) ->
                        renderFeed(applyRecipeUpdate(items, action.recipe))
                    }
                    .addTo(eventDisposables)
        }
    }

    /**
     * Returns a new list of the same size, in which non-activity items and non-matching activities
     * stay the same instances. For example, activities for recipes 5 and 7 with details for recipe
     * 7 return the first item untouched and a copy of the second carrying
     * recipeDetails.toRecipe().
     */
    private fun applyRecipeUpdate(items: List<FeedItemViewState>, recipeDetails: RecipeDetails): List<FeedItemViewState> {
        return items.map { item ->
            if (item is FeedItemViewState.FeedItemActivity) {
                var activity: FeedItemViewState.FeedItemActivity = item
                // Only the item whose recipe id matches is replaced. The replacement keeps its
                // concrete type and assumes every FeedItemActivity is a RecipeActivity or a
                // LorvibexActivity.
                if (activity.feedItem.recipe.id == recipeDetails.id) {
                    val updatedFeedItem = activity.feedItem.copy(recipe = recipeDetails.toRecipe())
                    activity = (item as? FeedItemViewState.RecipeActivity)?.copy(feedItem = updatedFeedItem)
                            ?: (item as FeedItemViewState.LorvibexActivity).copy(feedItem = updatedFeedItem)
                }
                activity
            } else {
                item
            }
        }
    }

    /**
     * The new follow status is written into the existing user object, so the change is also
     * visible through the original item and anything else holding that object. copy() then wraps
     * the same feedItem in a new instance.
     */
    private fun applyFollowAction(items: List<FeedItemViewState>, socialRelationEvent: UserActionFollow): List<FeedItemViewState> {
        val user = socialRelationEvent.user
        return items.map { item ->
            if (item is FeedItemViewState.FeedItemActivity) {
                var activity: FeedItemViewState.FeedItemActivity = item
                // The activity's own user is checked first; when it matches, the recipe-author
                // branch does not run.
                if (activity.feedItem.user.id == user.id) {
                    activity.feedItem.user.followStatus = socialRelationEvent.relationship.followStatus
                    activity = (item as? FeedItemViewState.RecipeActivity)?.copy()
                            ?: (item as FeedItemViewState.LorvibexActivity).copy()
                } else if (activity.feedItem.recipe.user.id == user.id) {
                    activity.feedItem.recipe.user.followStatus = socialRelationEvent.relationship.followStatus
                    activity = (item as? FeedItemViewState.RecipeActivity)?.copy()
                            ?: (item as FeedItemViewState.LorvibexActivity).copy()
                }
                activity
            } else {
                item
            }
        }
    }

    /**
     * Rebuilds the page with converted items while keeping the totals and cursors. The arguments
     * are positional, so their order must match Extra's constructor.
     */
    private fun toViewState(extra: Extra<List<FeedItem>>, section: FeedItemSection): Extra<List<FeedItemViewState>> {
        val items = extra.result.map { toViewState(it, section) }
        return Extra(
                items,
                extra.totalCount,
                extra.nextCursor,
                extra.nextPage,
                extra.previousCursor,
                extra.hasNext,
                extra.perPage
        )
    }

    /**
     * Both sections map to FEED_SINGLE, and the item type alone chooses the view-state class. Each
     * item receives meUser, so loadCurrentUser must have run first.
     */
    private fun toViewState(feedItem: FeedItem, section: FeedItemSection): FeedItemViewState {
        val origin = feedItem.context?.origin
        val source = when (section) {
            FeedItemSection.SINGLE -> SearchEventSource.FEED_SINGLE
            FeedItemSection.RECOMMENDED -> SearchEventSource.FEED_SINGLE
        }
        return when (feedItem.type) {
            FeedItem.Type.UserPublishedRecipe -> FeedItemViewState.RecipeActivity(feedItem, section, source, origin, meUser)
            FeedItem.Type.UserCookedRecipe -> FeedItemViewState.LorvibexActivity(feedItem, section, source, origin, meUser)
        }
    }

    /**
     * resetState returns this to INFINITE on every restart.
     */
    enum class PaginationType {
        INFINITE, MANUAL
    }

    /**
     * Implemented by the screen. The presenter subscribes to its Observable methods in onCreate
     * and observeFeedEvents and calls the remaining methods to show state or navigate.
     */
    interface View {
        fun hideRefreshing()
        fun showRefreshing()
        fun showFeedIntro()
        fun onRetryClicks(): Observable<Unit>
        fun searchViewInActionBarClicks(): Observable<Unit>
        /**
         * Supplies the list currently on screen, which the event handlers patch and pass back to
         * renderFeed.
         */
        fun displayedFeedItems(): Observable<List<FeedItemViewState>>
        fun onRefreshes(): Observable<Unit>
        fun recipeActionsStream(): Observable<RecipeAction>
        fun scrollToPosition(position: Int, smooth: Boolean)
        fun removeRecipeFromFeed(recipe: Recipe)
        fun launchUserProfile(user: User, comingFrom: ProfileVisitLog.ComingFrom)
        fun launchRecipe(recipeId: String, source: SearchEventSource, openComments: Boolean)
        fun launchCommentsActivity(recipeId: String, openKeyboard: Boolean, loggingContext: LoggingContext)
        fun showLoading()
        fun showMessage(message: String)
        fun showError()
        fun hideLoading()
        fun renderFeed(items: List<FeedItemViewState>)
        fun launchSearchCategoryListActivity()
        fun showEmptyState()
        fun launchSearchActivity()
        fun onSearchCategoryButtonClicks(): Observable<Unit>
        fun onRecipeReportedConfirmed(): Observable<String>
        fun onLoadMores(): Observable<Unit>
        fun viewEvents(): Observable<FeedViewEvent>
        fun hideEmptyState()
        fun listScrolledSignal(): Observable<Unit>
    }

    companion object
}
