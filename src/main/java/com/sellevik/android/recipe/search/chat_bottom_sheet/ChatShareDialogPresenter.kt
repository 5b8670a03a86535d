package com.sellevik.android.recipe.search.chat_bottom_sheet

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.events.EventBus
import com.sellevik.android.recipe.search.events.RecipeSharedToChatEvent
import com.sellevik.android.recipe.search.events.Result
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.RecipeShareLog
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.sellevik.android.recipe.search.utils.extensions.withLatest
import io.reactivex.Observable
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
    private val paginator = Paginator2(repository::getChatConversations)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.let { view ->
            paginator.results.subscribe {
                // A successful page with no body is ignored; the loading indicator stays until a
                // page reports no next page.
                if (it.isSuccessful()) {
                    it.body()?.let { memberships ->
                        view.showChats(memberships.map { chatMembership -> chatMembership.chat() })
                        if (!it.hasNextPage()) view.hideLoading()
                    }
                } else {
                    // A failed response shows the error and always stops the loading indicator.
                    view.showError(it)
                    view.hideLoading()
                }
            }.addTo(disposables)

            // Errors from the paginator itself arrive on this separate stream and do not hide the
            // loading indicator.
            paginator.errors.subscribe(view::showError).addTo(disposables)
            view.onLoadMoreSignals().subscribe {
                paginator.loadNext()
            }.addTo(disposables)

            view.chatListSignals().subscribe {
                when (it) {
                    ChatShareSignal.LOADING -> {view.showLoading()}
                    ChatShareSignal.EMPTY -> { view.showEmpty() }
                    ChatShareSignal.DATA_AVAILABLE -> { view.showChatList() }
                }
            }.addTo(disposables)

            view.selectedChatsSignals().subscribe {
                // Sending is allowed only while at least one chat is selected.
                view.setSendEnabled(it > 0)
                view.refreshSelection()
            }.addTo(disposables)

            view.onDismissClicked().subscribe {
                view.dismiss()
            }.addTo(disposables)

            view.onSendButtonClicked()
                .c {
                    view.showLoading()
                }
                .c(emptyList())
                .a {
                    // The share log records how many chats were selected.
                    repository.log(
                        RecipeShareLog(
                            view.getUser().id(),
                            view.getUser().user().id(),
                            RecipeShareLog.Event.SHARE_VIA_CHAT,
                            view.getEventRef(),
                            it.size,
                            view.hasMore()
                        )
                    )
                }
                .a { list ->
                    Observable.fromIterable(list)
                }
                .withLatest(
                    view.onMessageChanged()
                ).c {
                    // Each chat id is paired with the latest message text.
                    val (chatId, message) = it
                    // An empty message sends the recipe alone rather than with blank text.
                    if (message.isEmpty()) {
                        repository.sendRecipe(chatId, view.getUser().id())
                    } else {
                        repository.sendRecipeWithMessage(chatId, view.getUser().id(), message)
                    }
                }.a {
                    it.isSuccessful()
                }.subscribe {
                    // Every send result posts an OK or ERROR event and closes the dialog.
                    if (it) {
                        EventBus.post(RecipeSharedToChatEvent(Result.OK))
                    } else {
                        EventBus.post(RecipeSharedToChatEvent(Result.ERROR))
                    }
                    view.dismiss()
                }.addTo(disposables)
        }

        // The first page is requested only after every subscription above is attached, so its
        // result is not missed.
        paginator.loadFirstPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.a()
    }
}
