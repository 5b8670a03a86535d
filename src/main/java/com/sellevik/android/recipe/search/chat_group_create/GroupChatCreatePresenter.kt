/*
 * Drives the group chat creation screen from lifecycle events. On create it wires the view's
 * signals (invite clicks, user selections, search text, load-more requests) to repository calls
 * and paginator requests. Each response comes back as a call to a view method. Relationship pages
 * come through the paginator, whose fetch function reads the current searchQuery, so a query
 * change stores the new text before asking for a new page. Every subscription is added to
 * disposables, which onDestroy acts on together with paginator.dispose().
 */
package com.sellevik.android.recipe.search.chat_group_create

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.view.View
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatRelationship
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.Response
import com.sellevik.android.recipe.search.utils.Paginator
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class GroupChatCreatePresenter(private val view: GroupChatCreatePresenter.GroupChatCreateView,
                               private val repository: ChatRepository = ChatRepository()): LifecycleObserver {
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The paginator is given getRelationships as its page fetcher, so each page it requests
     * follows whatever searchQuery holds at that moment.
     */
    private val paginator = Paginator(this::getRelationships)

    /**
     * Empty means no search. It is changed only by the search signal handler, and only when the
     * new text differs from the stored value.
     */
    private var searchQuery = ""

    /**
     * Example: with searchQuery "ab" and page 2 this returns repository.searchRelationships("ab",
     * 2); with an empty query it returns repository.getRelationships(2).
     */
    private fun getRelationships(page: Int): Observable<Response<List<ChatRelationship>>> {
        return when {
            searchQuery.isEmpty() -> repository.getRelationships(page)
            else -> repository.searchRelationships(searchQuery, page)
        }
    }

    /**
     * Builds one chain around loader that calls view.resetLoader, then loader, with
     * view.showLoader attached. Two subscriptions split its responses by the complementary
     * conditions below, so each response reaches either showChat or showError. The chain is also
     * returned to the caller.
     */
    private fun loadWithLoader(loader: Observable<Response<Chat>>): Observable<Response<Chat>> {
         val loaderConnectable = Observable
                .c(Callable { view.resetLoader() })
                .c(Function<Unit, Observable<Response<Chat>>> { loader })
                .d { view.showLoader() }
                .k()

        // Only a successful response with non-null data opens the chat.
        loaderConnectable.b { it.isSuccessful() && it.data() != null }
                .e { it.data()?.also { view.showChat(it) } }
                .addTo(disposables)

        // This is the exact negation of the condition above, so a failed response and a successful
        // one without data both go to showError.
        loaderConnectable.b { !it.isSuccessful() || it.data() == null }
                .e { view.showError(it) }
                .addTo(disposables)

        loaderConnectable.p().addTo(disposables)

        return loaderConnectable
    }

    /**
     * A non-empty page is shown. An empty page with no query shows the loading view. An empty page
     * under a query shows a zero count and echoes the query. A successful response whose data is
     * null calls nothing, not even finishLoading.
     */
    private fun handleRelationships(response: Response<List<ChatRelationship>>){
        when {
            response.isSuccessful() -> {
                response.data()?.apply {
                    when {
                        this.isNotEmpty() -> view.showRelationships(this)
                        searchQuery.isEmpty() -> view.setLoadingVisibility(View.VISIBLE)
                        else -> {
                            view.setResultCount(0)
                            view.showSearchQuery(searchQuery)
                        }
                    }

                    if (!response.isComplete()) {
                        view.finishLoading()
                    }
                }
            }
            else -> {
                view.showError(response)
                view.finishLoading()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // create an empty group chat, or open the existing one
        view
                .inviteButtonClicks()
                .e {
                    // With no chat yet, a new group chat is created and shown through
                    // loadWithLoader. Otherwise the existing chat is opened directly.
                    when (view.getChat()) {
                        null -> loadWithLoader(repository.createGroupChat()).subscribe().addTo(disposables)
                        else -> openChatIfExists()
                    }
                }
                .addTo(disposables)

        // create the chat with the selected users, or add them to the existing chat
        view
                .getUserSelections()
                .c(Consumer<List<User>> {
                    // A missing chat counts as 0 members. Example: 8 members plus 3 selected is
                    // 11; if Chat.maxMembers() is 10, the view is told the limit was reached and
                    // the condition below is false for that selection.
                    if ((view.getChat()?.members()?.size ?: 0) + it.size > Chat.maxMembers()) {
                        view.showMemberLimitReached()
                    }
                })
                .b {
                     (view.getChat()?.members()?.size ?: 0) + it.size <= Chat.maxMembers()
                }
                .g {
                    // Only user ids are passed on to the repository.
                    it.map { it.id() }
                }
                .c(Function<List<String>, Observable<Response<Chat>>> { memberIds ->
                    when {
                        // getChat is read inside the lambda, so the chat present at request time
                        // decides between addMembers and createChat.
                        view.getChat() != null -> {
                            Observable.b(view.getChat()!!)
                                    .c(Function<Chat, Observable<Response<Chat>>> { chat ->
                                        repository.addMembers(chat.id(), memberIds)
                                    })
                        }
                        else -> repository.createChat(memberIds)
                    }
                })
                .e { response ->
                    when {
                        response.isSuccessful() -> {
                            response.data()?.apply {
                                when {
                                    // getChat is read again after the response arrives to choose
                                    // onChatCreated or onChatUpdated. The screen finishes after
                                    // any successful response, even one with null data.
                                    view.getChat() == null -> view.onChatCreated(this)
                                    else -> view.onChatUpdated(this)
                                }
                            }

                            view.finish()
                        }
                        else -> view.showError(response)
                    }
                }
                .addTo(disposables)

        // handle search query text change
        view.searchQuerySignals()
                .b { searchQuery != it }
                .e {
                    // The query must be stored before paginator.loadNext below, because
                    // getRelationships reads it when the page is fetched.
                    searchQuery = it

                    view.setClearVisible(searchQuery.isNotEmpty())
                    view.setResultCount(View.GONE)
                    view.setLoadingVisibility(View.GONE)

                    // reset is called before hideResults and loadNext, so the next request follows
                    // the new query.
                    paginator.reset()

                    view.hideResults()

                    paginator.loadNext()
                }
                .addTo(disposables)

        // handle paginated relationship fetches
        paginator.results()
                .e { handleRelationships(it) }
                .addTo(disposables)

        // handle paginated relationship fetch errors
        paginator.errors()
                .e(view::showError)
                .addTo(disposables)

        // send signal to paginator to load the next page
        view.loadMoreSignals()
                .e { paginator.loadNext() }
                .addTo(disposables)

        // start the paginator
        paginator.start()
    }

    /**
     * Does nothing when the view has no chat.
     */
    private fun openChatIfExists() {
        view.getChat()?.also {
            view.showChat(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.a()
        paginator.dispose()
    }

    /**
     * This is the contract the hosting screen implements. The signal methods return observables
     * that onCreate subscribes to once. getChat is called at several points in each flow rather
     * than cached.
     */
    interface GroupChatCreateView {
        fun loadMoreSignals(): Observable<Unit>

        fun searchQuerySignals(): Observable<String>
        fun inviteButtonClicks(): Observable<Any>

        fun getChat(): Chat?
        fun getUserSelections(): Observable<List<User>>

        fun setResultCount(resultCount: Int)
        fun setLoadingVisibility(v: Int)

        fun setClearVisible(visible: Boolean)
        fun showRelationships(relationships: List<ChatRelationship>)
        fun showSearchQuery(searchQuery: String)
        fun showChat(chat: Chat)

        fun onChatCreated(chat: Chat)
        fun onChatUpdated(chat: Chat)
        /**
         * It is generic so that a failed response of any payload type can be shown.
         */
        fun <T>showError(it: Response<T>)
        fun finishLoading()

        fun resetLoader()
        fun showLoader()

        fun hideResults()
        fun showMemberLimitReached()
        fun finish()
    }
}
