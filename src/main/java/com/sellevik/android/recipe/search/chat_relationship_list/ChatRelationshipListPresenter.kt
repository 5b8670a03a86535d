/*
 * Presenter that connects the screen's input signals to repository calls and a paginator, as a
 * lifecycle observer: onCreate subscribes to every signal and then starts the paginator, and
 * onDestroy disposes everything. A new search query resets the paginator and reloads. The
 * paginator's results are turned into list, progress and empty-state calls on the view. Chat
 * creation, either a group chat from the invite button or a one-to-one chat from a chosen user,
 * goes through connectChatLoader, which shows a loader, routes success and failure to separate
 * handlers and logs the event. The searchQuery field is shared state, read by page fetching, by
 * result handling and by the chat-open log.
 */
package com.sellevik.android.recipe.search.chat_relationship_list

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatRelationship
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.Response
import com.sellevik.android.recipe.search.puree.logs.ChatCreateLog
import com.sellevik.android.recipe.search.puree.logs.ChatOpenLog
import com.sellevik.android.recipe.search.puree.logs.ChatOpenLog.Event.FROM_FRIENDS
import com.sellevik.android.recipe.search.puree.logs.ChatOpenLog.Event.FROM_FRIEND_SEARCH
import com.sellevik.android.recipe.search.utils.Paginator
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ChatRelationshipListPresenter(
        val view: View,
        val repository: SearchRepository = SearchRepository()
) : LifecycleObserver {

    interface View {

        fun inviteButtonClicks(): Observable<Any>
        fun createChatWithUserSignals(): Observable<User>

        fun searchQuerySignals(): Observable<String>
        fun setClearButtonVisible(visible : Boolean)

        fun loadMoreSignals(): Observable<Unit>
        fun hideProgress()
        fun setProgressVisibility(visibility: Int)

        fun setEmptyViewVisibility(visibility: Int)
        fun showNoResultsFor(query: String)

        fun <T> showError(response: Response<T>)

        fun showChatLoader()
        fun hideChatLoader()
        fun openUserChat(chat: Chat)
        fun openGroupChat(chat: Chat)

        fun showRelationships(data: List<ChatRelationship>)
        fun clearSearchResults()

        fun navigateToGroupChatCreation()
        fun createGroupChatSignals(): Observable<Unit>
    }

    /**
     * An empty query means the unfiltered list. The filter in onCreate compares incoming queries
     * against this value, so repeating the same query does not reset the list.
     */
    private var searchQuery: String = ""
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The paginator fetches through getRelationships, which reads searchQuery at fetch time. After
     * a query changes, reset must run before loadNext so that no page from the old query is
     * continued.
     */
    private val paginator: Paginator<ChatRelationship> = Paginator(this::getRelationships)

    /**
     * Picks the plain or the query-filtered repository endpoint, based on the current query.
     */
    private fun getRelationships(page: Int): Observable<Response<MutableList<ChatRelationship>>>? {
        return if (searchQuery.isEmpty()) {
            repository.getRelationships(page)
        } else {
            repository.getRelationships(searchQuery, page)
        }
    }

    /**
     * A null user means a group chat is being created, and a non-null user means a one-to-one
     * chat. Both subscribers below are attached, and the source is connected, before the
     * observable is returned.
     */
    private fun connectChatLoader(chatLoader: Observable<Response<Chat>>, user: User?) : Observable<Response<Chat>> {
        // fromCallable shows the loader when the chain is connected, before the chat request is
        // subscribed. doOnTerminate hides the loader on completion or on error.
        return Observable
                .fromCallable { view.showChatLoader() }
                .flatMap { chatLoader }
                .doOnTerminate { view.hideChatLoader() }
                // Shared source: success and failure are handled by separate subscribers
                .publish()
                .also { loader ->
                    loader
                            .filter {
                                // Success needs both a successful response and non-null data. The
                                // failure filter below is the exact complement, so each response
                                // reaches exactly one handler.
                                it.isSuccessful && it.data != null
                            }
                            .subscribe {
                                it.data?.let { chat ->
                                    when {
                                        user != null -> {
                                            // The event is chosen from the query that is active
                                            // when the response arrives, not when the user was
                                            // tapped.
                                            val event = if (searchQuery.isEmpty()) FROM_FRIENDS else FROM_FRIEND_SEARCH
                                            repository.log(ChatOpenLog(chat.id, event))
                                            view.openUserChat(chat)
                                        }
                                        else -> {
                                            view.openGroupChat(chat)
                                            repository.log(ChatCreateLog(chat.id, chat.members))
                                        }
                                    }
                                }
                            }
                            .addTo(disposables)
                    loader
                            .filter { !it.isSuccessful || it.data == null }
                            .subscribe {
                                view.showError(it)
                            }
                            .addTo(disposables)

                    // Connecting only after both subscribers are attached means neither of them
                    // misses the response. Adding the connection to disposables lets onDestroy
                    // cancel a pending request.
                    loader.connect().addTo(disposables)
                }


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.inviteButtonClicks()
                .flatMap {
                    // The null user sends the created chat down the group-chat branch of
                    // connectChatLoader.
                    connectChatLoader(repository.createGroupChat(), null)
                }
                .subscribe()
                .addTo(disposables)
        view
                .createChatWithUserSignals()
                .flatMap {user ->
                    connectChatLoader(repository.createChat(user), user)
                }
                .subscribe()
                .addTo(disposables)

        // Only navigates; no request is made here.
        view.createGroupChatSignals()
                .subscribe{ view.navigateToGroupChatCreation() }
                .addTo(disposables)



        view
                .searchQuerySignals()
                .filter { it != searchQuery }
                .subscribe { query ->
                    searchQuery = query
                    view.setClearButtonVisible(searchQuery.isNotEmpty())
                    // Both views are hidden before the reload, and the results handler shows
                    // whichever one the new page calls for.
                    view.setEmptyViewVisibility(android.view.View.GONE)
                    view.setProgressVisibility(android.view.View.GONE)

                    // The order is reset, clear, then load, so that the first page for the new
                    // query lands in an empty list.
                    paginator.reset()
                    view.clearSearchResults()
                    paginator.loadNext()
                }
                .addTo(disposables)

        paginator
                .results()
                .subscribe { response ->
                    if (response.isSuccessful) {
                        // A non-empty page is shown. An empty page with no query shows the
                        // progress view. An empty page with a query shows the no-results state.
                        // Null data is ignored.
                        val list = response.data
                        if (list != null) {
                            if (list.isNotEmpty()) {
                                view.showRelationships(list)
                            } else if (searchQuery.isEmpty()) {
                                view.setProgressVisibility(android.view.View.VISIBLE)
                            } else {
                                view.setEmptyViewVisibility(android.view.View.VISIBLE)
                                view.showNoResultsFor(searchQuery)
                            }

                            // The progress indicator is hidden once the paginator reports there is
                            // no next page.
                            if (!response.hasNext()) {
                                view.hideProgress()
                            }
                        }
                    } else {
                        view.showError(response)
                        view.hideProgress()
                    }
                }
                .addTo(disposables)

        // Thrown errors arrive on this separate stream, not as unsuccessful responses.
        paginator
                .errors()
                .subscribe {
                    view.showError(it)
                }
                .addTo(disposables)

        view
                .loadMoreSignals()
                .subscribe {
                    paginator.loadNext()
                }
                .addTo(disposables)

        // Started last, after every results and errors subscriber above is in place.
        paginator.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Subscriptions are disposed first, then the paginator.
        disposables.dispose()
        paginator.dispose()
    }
}
