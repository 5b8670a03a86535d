/*
 * Every membership action first resolves an id through membershipId and then chains the repository
 * call with flatMap. A non-empty id passes straight through, while an empty one is fetched from
 * the chat's membership. Observable results become Singles through singleOrError, and every result
 * is observed on the main thread.
 */
package com.torvera.android.chat.settings

import app.follow2.FollowRepository
import com.torvera.android.entity.Chat
import com.torvera.android.entity.ChatMembership
import com.torvera.android.entity.ReportReason
import com.torvera.android.entity.User
import com.torvera.android.repository.chat.ChatRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The chat settings' data: the members the user follows, leaving, blocking, reporting and muting the chat through the
 * signed-in user's membership (the given id, else the chat's). Results come on the main thread.
 */
class ChatSettingsProxy : KoinComponent {
    private val repository: ChatRepository = get()
    private val followRepository: FollowRepository = get()

    fun getMyFollowees(members: List<User>): Single<List<User>> = Single.fromCallable {
        // Relationship requests go out one member after another inside runBlocking on the io
        // thread, and a member is kept only if isFollowedByMe.
        runBlocking { members.filter { followRepository.getRelationship(it.userId.value).isFollowedByMe } }
    }.subscribeOn(Schedulers.io()).main()

    /**
     * Passes "" so the id is always looked up. A completed leave is mapped to Unit with
     * toSingleDefault.
     */
    fun deleteChat(chat: Chat): Single<Unit> =
        membershipId(chat, "").flatMap { id -> repository.leaveChat(id).toSingleDefault(Unit) }.main()

    fun blockUser(chat: Chat, membershipId: String): Single<ChatMembership> =
        membershipId(chat, membershipId).flatMap { repository.updateMembership(it, "blocked").singleOrError() }.main()

    fun reportUser(chat: Chat, membershipId: String, reason: ReportReason): Single<ChatMembership> =
        membershipId(chat, membershipId).flatMap { repository.reportMembership(it, reason.stringName).singleOrError() }.main()

    fun setMuted(chat: Chat, muted: Boolean): Single<ChatMembership> =
        membershipId(chat, "").flatMap { repository.setMuted(it, muted).singleOrError() }.main()

    /**
     * blockUser(chat, "m1") uses "m1" directly, while deleteChat(chat) fetches the membership
     * first. singleOrError fails if that source emits no item or more than one.
     */
    private fun membershipId(chat: Chat, membershipId: String): Single<String> =
        if (membershipId.isNotEmpty()) Single.just(membershipId)
        else repository.getMembership(chat.id).map { it.id }.singleOrError()

    private fun <T : Any> Single<T>.main(): Single<T> = observeOn(AndroidSchedulers.mainThread())
}
