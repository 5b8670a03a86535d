/*
 * Supplies the candidates for a group chat, then creates the chat or adds to it. getUsers reads
 * the signed-in user's id, fetches one page of his followees by blocking with runBlocking inside
 * fromCallable on the io scheduler, and filters that page by name. createGroupChat and addMembers
 * pass straight to the chat repository and deliver on the main thread.
 */
package com.torvera.android.chat.creategroup

import app.follow2.FollowRepository
import com.torvera.android.entity.Chat
import com.torvera.android.entity.User
import com.torvera.android.repository.chat.ChatRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The people a group chat is made with (the user's followees, those whose name holds the query), and the chat. */
class GroupChatCreateProxy : KoinComponent {
    private val repository: ChatRepository = get()
    private val followRepository: FollowRepository = get()
    private val currentUserRepository: CurrentUserRepository = get()

    fun getUsers(page: Int, query: String?): Observable<Pair<List<User>, Boolean>> = Observable.fromCallable {
        // Without a signed-in user the page is empty and marked as the last one, so paging stops.
        val me = currentUserRepository.currentUserId?.value ?: return@fromCallable emptyList<User>() to false
        // runBlocking holds the io thread until the page arrives, which is why the callable is
        // subscribed on Schedulers.io().
        val followees = runBlocking { followRepository.getFollowees(me, page) }
        // The filter runs after paging, so a page can come back shorter or empty while hasNext is
        // still true. A query of " an " is trimmed to "an" and matched ignoring case.
        followees.result.map { it.user }
            .filter { query.isNullOrBlank() || it.name.contains(query.trim(), ignoreCase = true) } to followees.hasNext
    }.subscribeOn(Schedulers.io())

    fun createGroupChat(userIds: List<String>): Observable<Chat> =
        repository.createGroupChat(userIds, null).observeOn(AndroidSchedulers.mainThread())

    fun addMembers(chat: Chat, userIds: List<String>): Observable<Chat> =
        repository.addMembers(chat.id, userIds).observeOn(AndroidSchedulers.mainThread())
}
