/*
 * Drives a chat list screen by wiring view signals to navigation, feeding paged chat memberships
 * from the repository into the view, and keeping a badge count in sync. onCreate registers this
 * presenter with the repository, subscribes every stream into one CompositeDisposable and starts
 * the paginator. onDestroy undoes all three. The Otto @Subscribe handlers call refresh, which
 * resets the paginator and view and loads again. Each loaded page also triggers an invitation
 * fetch and a lookup of last direct interactions, and the loading flag blocks overlapping
 * refreshes until onPageLoaded finishes.
 */
package com.sellevik.android.recipe.search.chat_list

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.ChatMembership
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.data.models.RecipeInteraction
import com.sellevik.android.recipe.search.events.ChatChangedEvent
import com.sellevik.android.recipe.search.events.ChatLoadedEvent
import com.sellevik.android.recipe.search.events.ChatMessageReceivedEvent
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import com.sellevik.android.recipe.search.http.Response
import com.sellevik.android.recipe.search.utils.Paginator2
import com.sellevik.android.recipe.search.utils.extensions.addTo
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class ChatListPresenter(private val view: View2,
                        private val repository: ChatRepository) : LifecycleObserver {

    /**
     * Set only by refresh and cleared at the end of onPageLoaded on success, error or null data;
     * while true, further refresh calls are dropped.
     */
    private var loading = false
    /**
     * Sum of the sequence values of chats loaded so far, replaced on page 1 and accumulated on
     * later pages.
     */
    private var chatCount = 0
    private var invitationCount = 0
    /**
     * Kept equal to chatCount plus invitationCount by the delta updates in setChatCount and
     * setInvitationCount, then pushed to the repository.
     */
    private var badgeCount = 0

    /**
     * Pages come from repository::getChatConversations; results and errors are subscribed in
     * onCreate before start() is called.
     */
    private val paginator = Paginator2(repository::getChatConversations)

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        repository.register(this)
        view.initView()

        view.onNewChatClicks().subscribe { view.openInvitationList() }.addTo(disposables)

        view.onEmptyStateButtonClicks().subscribe { view.openInvitationList() }.addTo(disposables)

        // Empty state follows the view's item count: zero shows it, anything above zero hides it.
        view.onItemCountChanged()
                .map { it > 0 }
                .subscribe { isNotEmpty ->
            if (isNotEmpty) {
                view.hideEmptyState()
            } else {
                view.showEmptyState()
            }
        }.addTo(disposables)

        paginator.results.subscribe { onPageLoaded(it) }.addTo(disposables)

        paginator.errors.subscribe { view.showError(it) }.addTo(disposables)

        view.onLoadMoreSignal().subscribe { paginator.loadNext() }.addTo(disposables)

        paginator.start()

        view.onSearchSignal().subscribe { view.openSearchActivity() }.addTo(disposables)

        view.onShowInvitationsSignal().subscribe { view.openInvitationsActivity() }.addTo(disposables)

        view.onOpenNotificationSettingsSignal().subscribe { view.openNotificationSettings() }.addTo(disposables)

        view.onClickRecipeInteraction().subscribe { recipe ->
            if (recipe.chatState.isGroup) {
                view.showGroupChat(recipe.id)
            } else {
                view.showDirectChat(recipe.id)
            }
        }.addTo(disposables)

        view.onClickChatSignal().subscribe { view.openChat(it)  }.addTo(disposables)

        // Active chats offer deletion, inactive ones offer leaving; both paths end in
        // removeMembership.
        view.onLongClickChatSignal().subscribe { chatMembership ->
            if (chatMembership.chat.isActive) {
                view.showDeleteMenu(chatMembership)
            } else {
                view.showLeaveMenu(chatMembership)
            }
        }.addTo(disposables)

        // concatMap runs removals one at a time in signal order. Only failed responses reach
        // showError, and success needs no handling here.
        view.onDeleteSignal()
                .concatMap { repository.removeMembership(it.chatId) }
                .filter { !it.isSuccessful }
                .subscribe { view.showError(it) }
                .addTo(disposables)

        view.onLeaveSignal()
                .concatMap { repository.removeMembership(it.chatId) }
                .filter { !it.isSuccessful }
                .subscribe { view.showError(it) }
                .addTo(disposables)
    }

    /**
     * Clears any refresh indicator left on when the screen returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        view.setRefreshing(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        repository.unregister(this)
        disposables.dispose()
        paginator.dispose()
    }

    @Subscribe
    fun onRequestChatListUpdateEvent(ignored: ChatChangedEvent) {
        refresh()
    }

    @Subscribe
    fun onChatMessageReceivedEvent(ignored: ChatMessageReceivedEvent) {
        refresh()
    }

    @Subscribe
    fun onChatNameChangedEvent(ignored: ChatLoadedEvent) {
        refresh()
    }

    @Subscribe
    fun onRecipeInteractionNotificationEvent(ignored: RecipeInteractionNotificationEvent) {
        refresh()
    }

    /**
     * The view list is cleared before loadNext so the reloaded first page replaces, rather than
     * appends to, old rows.
     */
    private fun refresh() {
        if (!loading) {
            loading = true
            paginator.reset()
            view.resetChatList()
            paginator.loadNext()
        }
    }

    /**
     * Swaps this part of the badge by delta. For example, badge 5 with chatCount 3 and a new count
     * of 4 gives 5 - 3 + 4 = 6.
     */
    private fun setChatCount(count: Int) {
        setBadgeCount(badgeCount - chatCount + count)
        chatCount = count
    }

    private fun setInvitationCount(count: Int) {
        setBadgeCount(badgeCount - invitationCount + count)
        invitationCount = count
    }

    private fun setBadgeCount(count: Int) {
        repository.setBadgeCount(count)
        badgeCount = count
    }

    /**
     * Chats without a last message are dropped before counting or display. Page 1 resets
     * chatCount, so sequences 2 and 3 give 5, and a page 2 with sequence 1 then gives 6. A null
     * pagination is treated like a later page and adds.
     */
    private fun onPageLoaded(response: Response<List<ChatMembership>>) {
        if (response.isSuccessful) {
            response.data?.let { data ->
                val chats = data.filter { it.chat.lastMessage != null }
                val sequenceSum = chats.map { it.sequence }.sum()
                if (response.pagination != null && response.pagination.page == 1) {
                    setChatCount(sequenceSum)
                } else {
                    setChatCount(sequenceSum + chatCount)
                }
                view.showChatMemberships(chats)
                loadLastInteractions(chats).subscribe { interactions -> view.showLastInteractions(interactions) }.addTo(disposables)
                // Invitation page 1 is refetched after every loaded chat page, keeping
                // invitationCount current.
                repository.getChatInvitations(1).subscribe { handleChatPage(it) }.addTo(disposables)
                if (!response.hasMore) {
                    view.hideLoadMore()
                } else {
                    // When more pages exist but fewer than 10 chats survived the filter, the next
                    // page is requested at once so the list fills without a scroll signal.
                    if (chats.size < 10) {
                        paginator.loadNext()
                    }
                }
            }
        } else {
            view.showError(response)
            view.hideLoadMore()
        }

        loading = false
    }

    /**
     * Null data is skipped without an error. invitationCount is the number of chats with a last
     * message whose sequence is above zero, and the first such chat is shown with the total count.
     */
    private fun handleChatPage(response: Response<List<ChatMembership>>) {
        response.data?.let { data ->
            val chats = data.filter { it.chat.lastMessage != null }
            setInvitationCount(chats.filter { it.sequence > 0 }.size)
            if (chats.isNotEmpty()) {
                view.showFirstChat(chats[0], chats.size)
            } else {
                view.showNoChats()
            }
        }
    }

    // Collects the latest recipe interaction of every active one-member chat.
    private fun loadLastInteractions(chats: List<ChatMembership>): Single<List<RecipeInteraction>> {
        // Flattens the list, keeps active chats with exactly one member and fetches interactions
        // by that member's id, one request at a time. Failed or empty responses are dropped and
        // the first item of each list is kept, so the result can be shorter than chats.
        return Observable.just(chats)
                .flatMapIterable { it }
                .filter { it.chat.isActive }
                .filter { it.chat.members.size == 1 }
                .map { it.chat.members[0] }
                .concatMap { repository.getDirectInteractions(it.id) }
                .filter { it.isSuccessful && it.data != null }
                .map { it.data!! }
                .filter { it.isNotEmpty() }
                .map { it[0] }
                .toList()
    }

    /**
     * Contract the presenter relies on: Observable-returning methods are signals subscribed in
     * onCreate, and the rest are commands the presenter calls to show or open screens.
     */
    interface View2 {

        fun onSearchSignal(): Observable<Unit>

        fun showChatMemberships(chats: List<ChatMembership>)

        fun showDirectChat(chatId: String)

        fun setRefreshing(refreshing: Boolean)

        fun openChat(chat: Chat)

        fun showDeleteMenu(chatMembership: ChatMembership)

        fun showFirstChat(chatMembership: ChatMembership, count: Int)

        /**
         * Generic so both chat-page responses and removeMembership responses can be passed
         * directly.
         */
        fun <T> showError(response: Response<T>)

        fun onShowInvitationsSignal(): Observable<Unit>

        fun showLastInteractions(interactions: List<RecipeInteraction>)

        fun showGroupChat(chatId: String)

        fun showLeaveMenu(chatMembership: ChatMembership)

        fun onOpenNotificationSettingsSignal(): Observable<Unit>

        fun onClickChatSignal(): Observable<Chat>

        fun onLongClickChatSignal(): Observable<ChatMembership>

        fun onClickRecipeInteraction(): Observable<Recipe>

        fun onDeleteSignal(): Observable<ChatMembership>

        fun onLeaveSignal(): Observable<ChatMembership>

        fun onLoadMoreSignal(): Observable<Unit>

        fun onNewChatClicks(): Observable<Unit>

        fun onEmptyStateButtonClicks() : Observable<Unit>

        fun onItemCountChanged() : Observable<Int>

        fun resetChatList()

        fun openInvitationList()

        fun hideLoadMore()

        fun showNoChats()

        fun showEmptyState()

        fun hideEmptyState()

        fun initView()

        fun openSearchActivity()

        fun openInvitationsActivity()

        fun isRefreshing() : Boolean

        fun openNotificationSettings()

    }
}
