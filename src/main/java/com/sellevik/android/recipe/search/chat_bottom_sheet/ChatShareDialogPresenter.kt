/*
 * Drives a sheet that shares a recipe to one or more chats. On ON_CREATE it connects the view's
 * event streams to paged chat loading, list-state and selection updates, dismissal and the send
 * pipeline, then requests the first page. All subscriptions go into one CompositeDisposable, and
 * ON_DESTROY disposes it together with the paginator. Send outcomes are posted through EventBus
 * before the sheet is dismissed.
 */
package com.sellevik.android.recipe.search.chat_bottom_sheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torvera.android.chat.details.paging.Paginator
import com.torvera.android.entity.Chat
import com.torvera.android.entity.Recipe
import com.sellevik.android.recipe.search.events.EventBus
import com.sellevik.android.recipe.search.events.RecipeSharedToChatEvent
import com.sellevik.android.recipe.search.events.Result
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.RecipeShareLog
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable

class ChatShareDialogPresenter(
    private val view: ChatShareView,
    val repository: SearchRepository
) : LifecycleObserver {

    interface ChatShareView {
        fun getUser(): Recipe
        fun <T> showError(apiResponse: ApiResponse<T>)
        fun showChats(chats: List<Chat>)
        fun setSendEnabled(enable: Boolean)
        fun getEventRef(): RecipeShareLog.EventRef
        fun hasMore(): Boolean

        fun onDismissClicked(): Observable<Unit>
        fun dismiss()
        fun onSendButtonClicked(): Observable<List<String>>
        fun onMessageChanged(): Observable<String>
        fun onLoadMoreSignals(): Observable<Unit>
        fun chatListSignals(): Observable<ChatShareSignal>
        fun selectedChatsSignals(): Observable<Int>

        fun hideLoading()
        fun showLoading()
        fun showChatList()
        fun showEmpty()
        fun refreshSelection()
    }

    enum class ChatShareSignal {
        LOADING,
        EMPTY,
        DATA_AVAILABLE
    }

    private val disposables = CompositeDisposable()
    /**
     * Built on repository::getChatConversations as its page source. onCreate subscribes to its
     * results and errors before asking for the first page.
     */
    private val paginator = Paginator(repository::getChatConversations)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.let { view ->
            paginator.getResults().subscribe {
                // A successful page shows its chats, taken from the memberships. Loading is hidden
                // only when the response reports no next page. A failed response shows its error
                // and hides loading.
                if (it.isSuccessful) {
                    it.body()?.let { memberships ->
                        view.showChats(memberships.map { chatMembership -> chatMembership.chat })
                        if (!it.hasNext()) view.hideLoading()
                    }
                } else {
                    view.showError(it)
                    view.hideLoading()
                }
            }.addTo(disposables)

            // The error stream carries no response, so an unsuccessful ApiResponse with a null
            // body is shown instead.
            paginator.getErrors().subscribe { view.showError(ApiResponse<Unit>(null, false)) }.addTo(disposables)
            view.onLoadMoreSignals().subscribe {
                paginator.loadNextPage()
            }.addTo(disposables)

            view.chatListSignals().subscribe {
                when (it) {
                    ChatShareSignal.LOADING -> {view.showLoading()}
                    ChatShareSignal.EMPTY -> { view.showEmpty() }
                    ChatShareSignal.DATA_AVAILABLE -> { view.showChatList() }
                }
            }.addTo(disposables)

            view.selectedChatsSignals().subscribe {
                // Send is enabled while at least one chat is selected. For example, a count of 0
                // disables it and a count of 2 enables it.
                view.setSendEnabled(it > 0)
                view.refreshSelection()
            }.addTo(disposables)

            view.onDismissClicked().subscribe {
                view.dismiss()
            }.addTo(disposables)

            // Each click emits the selected chat IDs. The pipeline shows loading, logs once per
            // click, then splits the list into single chat IDs for sending.
            view.onSendButtonClicked()
                .doOnNext {
                    view.showLoading()
                }
                .onErrorReturnItem(emptyList())
                .doOnNext {
                    // The log records how many chats were chosen. If the click stream errors,
                    // onErrorReturnItem emits an empty list, which is still logged, with size 0.
                    repository.log(
                        RecipeShareLog(
                            view.getUser().id.value,
                            view.getUser().user.userId.value.toString(),
                            RecipeShareLog.Event.SHARE_VIA_CHAT,
                            view.getEventRef(),
                            it.size,
                            view.hasMore()
                        )
                    )
                }
                .flatMap { list ->
                    Observable.fromIterable(list)
                }
                .withLatestFrom(
                    view.onMessageChanged(), BiFunction<String, String, Pair<String, String>> { chatId, message -> chatId to message }
                ).flatMap {
                    // withLatestFrom pairs an ID only after onMessageChanged has emitted at least
                    // once. Any ID arriving before that is dropped.
                    val (chatId, message) = it
                    // An empty message sends the recipe alone. Otherwise the message is sent along
                    // with it.
                    if (message.isEmpty()) {
                        repository.sendRecipe(chatId, view.getUser().id.value)
                    } else {
                        repository.sendRecipeWithMessage(chatId, view.getUser().id.value, message)
                    }
                }.map {
                    it.isSuccessful
                }.subscribe {
                    // Runs once per chat sent. Sharing to 3 chats posts three events and calls
                    // dismiss three times.
                    if (it) {
                        EventBus.post(RecipeSharedToChatEvent(Result.OK))
                    } else {
                        EventBus.post(RecipeSharedToChatEvent(Result.ERROR))
                    }
                    view.dismiss()
                }.addTo(disposables)
        }

        // Requested after every subscription above is in place, so the result handler is already
        // attached when the first page is asked for.
        paginator.loadNextPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Once disposed, a CompositeDisposable disposes any later addition at once, so onCreate
        // cannot rewire this instance.
        disposables.dispose()
        paginator.destroy()
    }
}
