/*
 * Drives a chat contact search screen by reacting to the view's query, load-more and
 * user-selection streams. Query changes restart a paginator whose pages come from the repository,
 * and each page is pushed back to the view as relationships. Confirmed users are turned into chats
 * through the repository. Every subscription goes into one CompositeDisposable, so onCreate must
 * run before any event is handled, and onDestroy releases all of them.
 */
package com.sellevik.android.recipe.search.chat_contact_search

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.view.View
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatRelationship
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class ChatContactSearchPresenter(
  private val view: View2,
  private val repository: SearchRepository = SearchRepository()
) : LifecycleObserver {

  interface View2 {
    fun setClearVisible(visible: Boolean)
    fun hideLoading()
    fun showLoading()
    fun showRelationships(relationships: List<ChatRelationship>)

    fun setProgressVisibility(visible: Int)
    fun setEmptyVisibility(visible: Int)

    fun setQueryText(text: String)
    fun clearList()

    fun finish()
    fun showChats(chats: List<Chat>)

    val onUserSelectionConfirmed: Observable<List<User>>
    val searchQuerySignals: Observable<String>
    val loadMoreSignals: Observable<Unit>

    fun <T> showError(response: ApiResponse<T>)
  }

  private val disposables = CompositeDisposable()
  /**
   * The paginator's page loader is getRelationships, which reads query only when it runs, so a new
   * query affects only loads started after it is assigned.
   */
  private val paginator = Paginator2(this::getRelationships)

  /**
   * An empty string means there is no search term. Each incoming query is compared against this
   * value.
   */
  private var query = ""

  private fun getRelationships(page: Int): Observable<ApiResponse<List<ChatRelationship>>> {
    // The field is copied once so that the value tested is the same value sent to the repository.
    val q = query
    return when {
      q.isEmpty() -> repository.getRelationships(page = page)
      else        -> repository.getRelationships(query = q, page = page)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    view.onUserSelectionConfirmed
      .subscribe { selections -> createChats(selections) }
      .addTo(disposables)

    view.searchQuerySignals
      .filter { it != query }
      .subscribe { query ->
        this.query = query

        view.setClearVisible(this.query.isNotEmpty())

        view.setProgressVisibility(View.GONE)
        view.setEmptyVisibility(View.GONE)

        // The query is already updated at this point, so the first page after the reset uses the
        // new term. The list is cleared before any new results arrive.
        paginator.reset()
        view.clearList()
        paginator.loadNext()
      }
      .addTo(disposables)

    paginator.results.subscribe { handleResponseOf(it) }.addTo(disposables)
    paginator.errors.subscribe { view.showError(it) }.addTo(disposables)

    view.loadMoreSignals.subscribe { paginator.loadNext() }.addTo(disposables)

    // The view starts from an empty list before the first page is requested.
    view.showRelationships(emptyList())
    paginator.start()
  }

  /**
   * A successful response with a null body changes nothing. On failure, the error is shown and
   * loading is hidden.
   */
  private fun handleResponseOf(response: ApiResponse<List<ChatRelationship>>) {
    if (response.isSuccessful) {
      val relationships = response.body()
      if (null != relationships) {
        if (query.isEmpty()) {
          if (relationships.isEmpty()) {
            view.setEmptyVisibility(View.VISIBLE)
          } else {
            view.setEmptyVisibility(View.GONE)
          }

          view.showRelationships(relationships)
        } else {
          // For a search, an empty page shows the progress view and writes the query back into the
          // view, while a non-empty page hides the progress view.
          if (relationships.isEmpty()) {
            view.setProgressVisibility(View.VISIBLE)
            view.setQueryText(query)
          } else {
            view.setProgressVisibility(View.GONE)
          }
          view.showRelationships(relationships)
        }
        // Loading is hidden only once the response reports that no pages remain.
        if (!response.hasMore()) {
          view.hideLoading()
        }
      }
    } else {
      view.showError(response)
      view.hideLoading()
    }
  }

  /**
   * Each user leads to one createChat call. Failed responses and responses with a null body are
   * filtered out, so the list of chats can be shorter than the list of users. toList emits once,
   * after every call has completed.
   */
  private fun createChats(users: List<User>) {
    Observable
      .fromIterable(users)
      .doOnSubscribe { view.showLoading() }
      .doOnError { view.finish() }
      .flatMap { repository.createChat(it) }
      .filter(SuccessfulResponsePredicate)
      .map(ResponseBodyExtractor)
      .toList()
      .subscribe({ chats -> view.showChats(chats) }, { view.finish() })
      .addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.clear()
    paginator.dispose()
  }

  private object ResponseBodyExtractor : Function<ApiResponse<Chat>, Chat> {
    override fun apply(response: ApiResponse<Chat>): Chat {
      // Never fails on null here, because SuccessfulResponsePredicate runs earlier in the same
      // chain and drops responses with a null body.
      return response.body()!!
    }
  }

  private object SuccessfulResponsePredicate : Predicate<ApiResponse<Chat>> {
    override fun test(response: ApiResponse<Chat>): Boolean {
      return response.isSuccessful && null != response.body()
    }
  }
}
