package com.torvera.android.chat.chats

import com.torvera.android.entity.ChatMembership
import com.torvera.android.repository.chat.ChatRepository
import core.shared.app.presentation.utils.paging.PageLoader
import io.reactivex.Completable
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The chat list's data: the user's chats, his invitations, leaving a chat. */
class ChatListProxy : KoinComponent {
    private val repository: ChatRepository = get()

    fun getChats(page: Int): Observable<Pair<List<ChatMembership>, Boolean>> = repository.getChatMemberships(page)

    /** The pending invitations of a page (the first by default). */
    fun getChatInvitations(page: Int = 1): Observable<List<ChatMembership>> =
        repository.getChatMemberships(page, pending = true).map { it.first }

    /** When the list's counts are to be loaded: once, as the list opens. */
    fun getDashboardObservable(): Observable<Unit> = Observable.just(Unit)

    fun leaveChats(memberships: List<ChatMembership>): Completable =
        Completable.concat(memberships.map { repository.leaveChat(it.id) })
}

/** The chat list's pages: the chats whose title holds the search text (all while it is empty). */
class ChatListPageLoader(private val view: ChatListPresenter.View, private val proxy: ChatListProxy) : PageLoader<ChatMembership> {
    override fun load(page: Int): Observable<Pair<List<ChatMembership>, Boolean>> {
        val query = view.getSearchQuerySignals().value.orEmpty().trim()
        return proxy.getChats(page).map { (chats, hasNext) ->
            chats.filter { query.isEmpty() || it.chat.title.contains(query, ignoreCase = true) } to hasNext
        }
    }
}
