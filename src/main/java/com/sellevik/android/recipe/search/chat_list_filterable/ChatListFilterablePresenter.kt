package com.sellevik.android.recipe.search.chat_list_filterable

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Drives the filterable chat list. Every new query restarts paging, each page is filtered before
 * display, and the progress bar follows a debounced searching flag.
 */
internal class ChatListFilterablePresenter(
    private val view: ChatListView,
    private val repository: ChatListRepository = ChatListRepository()
) : LifecycleObserver {
  private val disposables = CompositeDisposable()
  private var searchQuery = ""
  /**
   * Each page is fetched through getConversations, so the current searchQuery and list type are
   * read at request time.
   */
  private val paginator = Paginator2(this::getConversations)
  private val searchingSubject = PublishSubject.create<Boolean>()
  private val searchingSignals = searchingSubject.hide()

  private fun getConversations(page: Int): Observable<ApiResponse<List<ChatMembership>>> {
    // An empty query selects the unfiltered endpoint; any other text is sent as a search.
    return when (view.getChatListType()) {
      ChatListFilterableActivity.ChatListType.CONVERSATION -> {
        if (searchQuery.isEmpty()) {
          repository.getConversations(page)
        } else {
          repository.getConversations(searchQuery, page)
        }
      }
      ChatListFilterableActivity.ChatListType.INVITATION   -> {
        if (searchQuery.isEmpty()) {
          repository.getInvitations(page)
        } else {
          repository.getInvitations(searchQuery, page)
        }
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    // The query is stored before the reset so the pages requested after it use the new text.
    view.getSearchQuerySignals().subscribe {
      searchQuery = it
      resetSearch()
    }.addTo(disposables)

    // Debounce keeps only the last flag in a 500 ms window. A search that finishes within 500 ms
    // emits true then false, and only false reaches the view, so quick searches never flash the
    // progress bar.
    searchingSignals
        .debounce(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SearchingObserver(view)).addTo(disposables)

    view.getLoadMoreSignals().subscribe {
      paginator.loadNext()
    }.addTo(disposables)

    paginator
        .results
        .subscribe {
          applyResults(it)
        }.addTo(disposables)

    paginator
        .errors
        .doOnNext { searchingSubject.onNext(false) }
        .subscribe(ResultsObserver(view))
        .addTo(disposables)

    paginator.start()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.dispose()
    paginator.dispose()
  }

  /**
   * Keeps the conversations that have a latest message and sends them to the View. The load more
   * indicator is hidden if the result has hasMore set to false, and the next page is requested if
   * fewer than PAGINATOR_MIN_RESULTS conversations are left. If the resulting list is empty and
   * there is a search query, the no results state is shown.
   *
   * @param conversationsResponse list of membership to show on screen.
   */
  private fun applyResults(conversationsResponse: ApiResponse<List<ChatMembership>>) {
    with(view) {
      if (conversationsResponse.isSuccessful) {
        // Memberships without a latest message are dropped. If data is null nothing is shown, but
        // the searching flag below is still cleared.
        conversationsResponse
            .data
            ?.filter { it.chat.latestMessage != null }
            ?.also {
              view.showConversations(it)
              if (it.isEmpty() && searchQuery.isNotEmpty()) {
                showNoResults(searchQuery)
              } else view.showResults()

              if (!conversationsResponse.hasMore) {
                hideLoadMore()
              } else if (it.size < PAGINATOR_MIN_RESULTS) {
                paginator.loadNext()
              }
            }
      } else {
        view.showError(conversationsResponse)
        view.showResults()
        view.hideLoadMore()
      }
      // Sent after success and failure alike, so the progress bar is hidden once a page answers.
      searchingSubject.onNext(false)
    }
  }

  private fun resetSearch() {
    paginator.reset()
    // Emits true so the progress bar shows only if the new search outlasts the debounce window.
    searchingSubject.onNext(true)
    view.showLoading()
  }

  internal interface ChatListView {
    /**
     * An observable of the search query. Every emitted query restarts the search.
     */
    fun getSearchQuerySignals(): Observable<String>

    /**
     * An observable of unit that fires when the next page should be loaded.
     */
    fun getLoadMoreSignals(): Observable<Unit>

    /**
     * @return the activity's ChatListType
     */
    fun getChatListType(): ChatListFilterableActivity.ChatListType

    /**
     * Called when the search query has changed and a new search starts.
     */
    fun showLoading()

    /**
     * Hides the "Load More Indicator" when there are no more pages or when the request failed.
     */
    fun hideLoadMore()

    /**
     * Shows the results. Called whenever the no results state is not shown.
     */
    fun showResults()

    /**
     * Shows an empty state saying that there are no results for a given query.
     * Fired when Paginator has yield results with no data and a given search query.
     */
    fun showNoResults(searchQuery: String)

    /**
     * Shows the ProgressBar while a search is running.
     */
    fun showProgress()

    /**
     * Hides the ProgressBar once a search has finished.
     */
    fun hideProgressBar()

    fun showConversations(conversations: List<ChatMembership>)

    fun showError(response: ApiResponse<List<ChatMembership>>)
  }

  companion object {
    /**
     * Minimum count after filtering; below it, and while hasMore is true, another page is loaded
     * at once.
     */
    internal const val PAGINATOR_MIN_RESULTS = 10
  }
}
