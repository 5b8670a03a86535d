/*
 * Presents a recipe feed screen built from five sources: popular, network, trending and newest
 * recipes, plus the current user. Each section loader pushes its entries into its own
 * PublishSubject. The newest section's entries come through a lazily built paginator.
 * combineLatest joins the four subjects with the user and passes them to the five-argument
 * combineFeeds. That function lays out headers, recipes and MORE rows and picks a scroll position
 * for view.showFeeds. A refresh signal, or a comment or recipe-changed bus event, re-subscribes
 * the combined stream and reloads every section; onDestroy disposes all subscriptions and
 * unregisters from the bus.
 */
package com.sellevik.android.recipe.search.consolidated_feed

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.FeedEntry
import com.sellevik.android.recipe.search.data.models.FeedItem
import com.sellevik.android.recipe.search.data.models.FeedItemSection
import com.sellevik.android.recipe.search.data.models.FeedItemSection.JUST_IN
import com.sellevik.android.recipe.search.data.models.FeedItemSection.NETWORK
import com.sellevik.android.recipe.search.data.models.FeedItemSection.NEW
import com.sellevik.android.recipe.search.data.models.FeedItemSection.POPULAR
import com.sellevik.android.recipe.search.data.models.FeedItemSection.TRENDING
import com.sellevik.android.recipe.search.data.models.FeedItemType.HEADER
import com.sellevik.android.recipe.search.data.models.FeedItemType.MORE
import com.sellevik.android.recipe.search.data.models.FeedItemType.RECIPE
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.events.CommentEvent
import com.sellevik.android.recipe.search.events.MyRecipeChangedEvent
import com.sellevik.android.recipe.search.feed.FeedRepository
import com.sellevik.android.recipe.search.http.Response
import com.sellevik.android.recipe.search.utils.TorveraResponsePaginator
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function5
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime

class ConsolidatedFeedItemListPresenter(private val view: View,
                                        private val repository: FeedRepository) : LifecycleObserver {

  /**
   * Built on first use in onCreate; building it also subscribes to the view's onLoadMores, so the
   * view's streams must be ready by then.
   */
  private val paginatorNewFeed: TorveraResponsePaginator<FeedEntry> by lazy { createPaginator() }

  /**
   * Screen contract: the presenter reads its streams and titles and pushes lists, scroll positions
   * and loading, empty and error states into it.
   */
  interface View {
    fun scrollToPosition(position: Int)
    fun showError(response: Response<List<FeedEntry>>)
    fun showFeeds(list: List<FeedEntry>, position: Int)
    fun shouldScrollToJustIn(): Boolean
    fun shouldScrollToNetwork(): Boolean
    val onLoadMores: io.reactivex.Observable<Unit>
    fun onRefreshSignals(): io.reactivex.Observable<Unit>
    val onMoreTrendingFeedClicks: io.reactivex.Observable<Unit>
    val onMoreFromYourNetworkFeedClicks: io.reactivex.Observable<Unit>
    val onScrollSignals: io.reactivex.Observable<Int>
    fun justInTitle(): String
    fun popularTitle(): String
    fun trendingTitle(): String
    fun newTitle(): String
    fun networkTitle(): String
    fun showInitialState()
    fun clearFeeds()
    fun hideLoading()
    fun showMoreLoading()
    fun hideMoreLoading()
    fun showEmptyState()
    fun hideEmptyState()
  }

  /**
   * The first page of trending and network asks for 3 entries. Every later page asks for 3 too, so
   * page 2 starts at entry 4.
   */
  private val initialPageSize = 3
  private val pageSize = initialPageSize
  /**
   * Reset to initialPageSize by combineFeeds and set to pageSize after each successful trending
   * load.
   */
  private var trendingPageSize = initialPageSize
  private var networkPageSize = initialPageSize
  private val disposables = CompositeDisposable()
  private val popularSubject = PublishSubject.create<List<FeedEntry>>()
  private val trendingSubject = PublishSubject.create<List<FeedEntry>>()
  private val networkSubject = PublishSubject.create<List<FeedEntry>>()
  private val newSubject = PublishSubject.create<List<FeedEntry>>()
  /**
   * The next trending page to request; it is post-incremented on every request.
   */
  private var trendingPage: Int = 1
  /**
   * Holds every loaded trending page, and the whole list is emitted each time, so a second page of
   * 3 makes the section show 6 entries.
   */
  private val trendingFeeds: MutableList<FeedEntry> = arrayListOf()
  private var networkPage: Int = 1
  private val networkFeeds: MutableList<FeedEntry> = arrayListOf()
  /**
   * Relays Otto bus events into Rx so they can trigger a refresh; exposed read-only-typed through
   * events.
   */
  private val eventSubject = PublishSubject.create<Any>()

  val events: PublishSubject<Any> get() = eventSubject

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    view.showInitialState()
    view.clearFeeds()
    combineFeeds()
    loadPopularFeeds()
    loadNetworkFeeds()
    loadTrendingFeeds()
    paginatorNewFeed.start()
    // busListener's @Subscribe methods now receive CommentEvent and MyRecipeChangedEvent until
    // onDestroy unregisters it.
    repository.register(busListener)

    view.onMoreFromYourNetworkFeedClicks
        .subscribe { loadNetworkFeeds() }
        .addTo(disposables)

    view.onMoreTrendingFeedClicks
        .subscribe { loadTrendingFeeds() }
        .addTo(disposables)

    view.onScrollSignals
        .subscribe { view.scrollToPosition(it) }
        .addTo(disposables)

    // Either a pull-to-refresh or a bus event rebuilds the whole feed.
    Observable.merge(listOf(
        view.onRefreshSignals(),
        eventSubject
            .j()
            .map { Unit }
    ))
        .subscribe {
          // The combined stream is re-created before the reloads start, so the new subscription is
          // in place when the reloaded sections emit.
          combineFeeds()

          view.clearFeeds()
          loadPopularFeeds()
          reloadFeeds()
          paginatorNewFeed.refresh()
        }
        .addTo(disposables)
  }

  private val combineDisposables: CompositeDisposable = CompositeDisposable()

  private fun combineFeeds() {
    // clear, unlike dispose, drops the previous combined subscription but leaves the container
    // usable for the new one.
    combineDisposables.clear()
    trendingPageSize = initialPageSize
    networkPageSize = initialPageSize

    // combineLatest emits only after all five sources have each emitted once, and again on any
    // later emission. This is why every loader emits a list even when its request fails.
    Observable.combineLatest(
        popularSubject.j(),
        networkSubject.j(),
        trendingSubject.j(),
        newSubject.j(),
        repository.getMe(),
        Function5(this::combineFeeds)
    )
        .doOnError { view.hideLoading() }
        .subscribe({ (list, position) -> view.showFeeds(list, position) }, { })
        .addTo(combineDisposables)
  }

  /**
   * Both handlers forward their event unchanged, so either kind triggers the same full refresh in
   * onCreate.
   */
  private val busListener = object {
    @Subscribe
    fun onCommentEvent(event: CommentEvent) {
      eventSubject.onNext(event)
    }

    @Subscribe
    fun onMyRecipeChangedEvent(event: MyRecipeChangedEvent) {
      eventSubject.onNext(event)
    }
  }

  /**
   * Returns the list in the order just in, popular, network, trending, newest, with a header index
   * to scroll to, or -1 when no scroll is wanted.
   */
  private fun combineFeeds(popularFeeds: List<FeedEntry>,
                           fromYourNetworkFeeds: List<FeedEntry>,
                           trendingFeeds: List<FeedEntry>,
                           newFeeds: List<FeedEntry>,
                           me: User): Pair<List<FeedEntry>, Int> {
    view.hideLoading()

    val list = arrayListOf<FeedEntry>()

    // An entry counts as just in when published within the last five minutes: at 12:00, an item
    // from 11:57 qualifies and one from 11:54 does not.
    val time = DateTime().minusMinutes(5)

    val justInEntry: FeedEntry? = newFeeds.firstOrNull { it.item?.publishedAt?.isAfter(time) == true }
    val justInFeedItem: FeedItem? = justInEntry?.item

    var scrollPosition = -1

    // Just in!
    val newFeeds2: List<FeedEntry>
    if (justInEntry != null && justInFeedItem != null) {
      list.add(FeedEntry(HEADER, JUST_IN, title = view.justInTitle()))
      if (view.shouldScrollToJustIn()) {
        // The just-in header is always the first row, so this sets the position to 0.
        scrollPosition = list.lastIndex
      }
      list.add(FeedEntry(RECIPE, JUST_IN, item = justInFeedItem))

      val mutable = newFeeds.toMutableList()
      // Removes the just-in entry from the newest list so it is not shown twice; indexOf finds its
      // first equal match.
      mutable.removeAt(newFeeds.indexOf(justInEntry))
      newFeeds2 = mutable
    } else {
      newFeeds2 = newFeeds
    }

    // Popular
    if (popularFeeds.isNotEmpty()) {
      list.add(FeedEntry(HEADER, POPULAR, title = view.popularTitle()))
      list.addAll(popularFeeds)
    }

    // From your network
    if ((me.followeeCount ?: 0) > 0 && fromYourNetworkFeeds.isNotEmpty()) {
      list.add(FeedEntry(HEADER, NETWORK, title = view.networkTitle()))
      if (view.shouldScrollToNetwork()) {
        scrollPosition = list.lastIndex
      }
      list.addAll(fromYourNetworkFeeds)
      // A MORE row appears once the section holds at least 3 entries: a full first page of 3 shows
      // it, a page of 2 does not.
      if (fromYourNetworkFeeds.size >= 3)
        list.add(FeedEntry(MORE, NETWORK))
    }

    // Trending
    if (trendingFeeds.isNotEmpty()) {
      list.add(FeedEntry(HEADER, TRENDING, title = view.trendingTitle()))
      list.addAll(trendingFeeds)
      if (trendingFeeds.size >= 3)
        list.add(FeedEntry(MORE, TRENDING))
    }

    // Newest
    if (newFeeds2.isNotEmpty()) {
      list.add(FeedEntry(HEADER, NEW, title = view.newTitle()))
      list.addAll(newFeeds2)
    }

    return Pair(list, scrollPosition)
  }

  private fun loadPopularFeeds() {
    // Popular is always the first page of 3 entries and never paginates; on failure it emits an
    // empty list so the section disappears but the combined stream still emits.
    repository.getPopularFeed(1, initialPageSize)
        .map { tagSection(it, POPULAR) }
        .subscribe { response ->
          val feeds = response.data
          if (feeds != null && response.isSuccessful) {
            feeds.forEach { it.item?.photoComment?.setHighlighted(false) }
            popularSubject.onNext(feeds)
          } else {
            view.showError(response)
            popularSubject.onNext(listOf())
          }
        }
        .addTo(disposables)
  }

  private fun loadTrendingFeeds() {
    repository.getTrendingFeed(trendingPage++, trendingPageSize)
        .map { tagSection(it, TRENDING) }
        .subscribe { response ->
          val feeds = response.data
          if (feeds != null && response.isSuccessful) {
            // After the first successful page, later pages use pageSize.
            trendingPageSize = pageSize
            trendingFeeds.addAll(feeds)
            trendingSubject.onNext(trendingFeeds)
          } else {
            view.showError(response)
            // On failure the already loaded entries are emitted again, so the section keeps its
            // content.
            trendingSubject.onNext(trendingFeeds)
          }
        }
        .addTo(disposables)
  }

  private fun loadNetworkFeeds() {
    repository.getNetworkFeed(networkPage++, networkPageSize)
        .map { tagSection(it, NETWORK) }
        .subscribe { response ->
          val feeds = response.data
          if (feeds != null && response.isSuccessful) {
            networkPageSize = pageSize
            networkFeeds.addAll(feeds)
            networkSubject.onNext(networkFeeds)
          } else {
            view.showError(response)
            networkSubject.onNext(networkFeeds)
          }
        }
        .addTo(disposables)
  }

  /**
   * Wraps each FeedItem as a RECIPE entry tagged with the given section, keeping the response's
   * other fields through withData.
   */
  private fun tagSection(response: Response<List<FeedItem>>,
                         section: FeedItemSection): Response<List<FeedEntry>> {
    return if (response.data != null) {
      val feeds = response.data!!
          .mapTo(arrayListOf()) { FeedEntry(RECIPE, section, item = it) }

      response.withData(feeds)
    } else {
      // A response without data is given an empty list; a failed one keeps its status, so the
      // section loaders show its error (the newest feed's results stream takes no null data).
      response.withData(listOf())
    }
  }

  /**
   * Resets page counters and the accumulated entries before loading again, so a refresh starts at
   * page 1 instead of appending to the old pages.
   */
  private fun reloadFeeds() {
    trendingPage = 1
    trendingFeeds.clear()
    loadTrendingFeeds()

    networkPage = 1
    networkFeeds.clear()
    loadNetworkFeeds()
  }

  /**
   * The bottom loading indicator shows only while a page after the first loads: loading page 2
   * shows it, while loading page 1 or finishing any load hides it.
   */
  private fun updateLoadingState(loading: Boolean, pageNumber: Int) {
    if (loading && pageNumber > 1) {
      view.showMoreLoading()
    } else {
      view.hideMoreLoading()
    }
  }

  private fun updateEmptyState(isEmpty: Boolean) {
    if (isEmpty) view.showEmptyState() else view.hideEmptyState()
  }

  private fun createPaginator(): TorveraResponsePaginator<FeedEntry> {
    val paginator = TorveraResponsePaginator(this::getNewFeedItems)

    // Each page of newest results updates the empty state and then feeds newSubject, and through
    // it the combined stream.
    paginator.results
        .map {
          val items = it.data
          // tagSection always sets data to a list, so a null here is treated as impossible.
          items ?: throw IllegalStateException("You should not reach here")
        }
        .doOnNext { updateEmptyState(it.isEmpty()) }
        .subscribe { newSubject.onNext(it) }
        .addTo(disposables)

    paginator.errors
        .subscribe { view.showError(it) }
        .addTo(disposables)

    paginator.loadings
        .map { Pair(it, paginator.currentPage) }
        .subscribe { (loading, pageNumber) ->
          updateLoadingState(loading, pageNumber)
        }
        .addTo(disposables)

    // Each load-more signal from the view asks the paginator for its next page.
    view.onLoadMores
        .subscribe { paginator.loadNext() }
        .addTo(disposables)

    return paginator
  }

  /**
   * The paginator calls this for each page number and gets NEW-tagged entries.
   */
  private fun getNewFeedItems(page: Int): Observable<Response<List<FeedEntry>>> {
    return repository.getNewestFeed(page)
        .map { tagSection(it, NEW) }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // Disposing both containers ends every view, repository and paginator subscription; anything
    // added to them afterwards is disposed at once.
    combineDisposables.dispose()
    disposables.dispose()
    repository.unregister(busListener)
  }
}
