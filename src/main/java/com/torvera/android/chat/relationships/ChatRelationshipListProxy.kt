package com.torvera.android.chat.relationships

import app.follow2.FollowRepository
import com.torvera.android.entity.Chat
import com.torvera.android.entity.User
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.repository.chat.ChatRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Whom the user can chat with (the people he follows, those whose name holds the query) and the chat with one of them. */
class ChatRelationshipListProxy : KoinComponent {
    private val repository: ChatRepository = get()
    private val followRepository: FollowRepository = get()
    private val currentUserRepository: CurrentUserRepository = get()

    fun getRelationships(page: Int, query: String?): Observable<Pair<List<UserWithRelationship>, Boolean>> = Observable.fromCallable {
        val me = currentUserRepository.currentUserId?.value ?: return@fromCallable emptyList<UserWithRelationship>() to false
        val followees = runBlocking { followRepository.getFollowees(me, page) }
        followees.result.filter { query.isNullOrBlank() || it.user.name.contains(query.trim(), ignoreCase = true) } to followees.hasNext
    }.subscribeOn(Schedulers.io())

    /** The one-on-one chat with the user, created on first use. */
    fun createChat(user: User): Observable<Chat> =
        repository.createPrivateChat(user.userId.asString()).observeOn(AndroidSchedulers.mainThread())
}
