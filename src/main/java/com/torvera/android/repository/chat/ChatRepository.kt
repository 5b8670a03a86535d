package com.torvera.android.repository.chat

import app.mapper.ImageMapper
import app.mapper.UserMapper2
import android.net.Uri
import java.net.URI
import repository.image.ImagableType
import repository.image.UploadImageRepository
import com.torvera.android.entity.Chat
import com.torvera.android.entity.ChatMembership
import com.torvera.android.entity.ChatMessage
import com.torvera.android.entity.MembershipStatus
import com.torvera.android.network.data.ChatDto
import com.torvera.android.network.data.ChatMembershipDto
import com.torvera.android.network.data.ChatMembershipStatus
import com.torvera.android.network.data.ChatMessageDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * The chats of the signed-in user over [ChatApi], as RxJava streams that call the API on the IO scheduler (the
 * screens bring the results to the main thread). The DTOs are mapped to the chat entities; a chat's members leave
 * the signed-in user out.
 */
class ChatRepository(
    private val api: ChatApi,
    private val userMapper: UserMapper2,
    private val imageMapper: ImageMapper,
    private val uploadImageRepository: UploadImageRepository,
) {
    /** One page of memberships (from 1) and whether another follows. */
    fun getChatMemberships(page: Int, pending: Boolean = false): Observable<Pair<List<ChatMembership>, Boolean>> =
        call { api.getChatMemberships(page, if (pending) "pending" else null) }
            .map { dto -> dto.result.orEmpty().map(::mapMembership) to (dto.extra?.links?.next != null) }

    fun getChat(chatId: String): Observable<Chat> = call { api.getChat(chatId) }.map { mapChat(it.result) }

    fun getMembership(chatId: String): Observable<ChatMembership> =
        call { api.getMembership(chatId) }.map { mapMembership(it.result) }

    /** A page of a chat's messages (from 1), newest first. */
    fun getMessages(chatId: String, page: Int): Observable<List<ChatMessage>> =
        call { api.getMessages(chatId, page) }.map { dto -> dto.result.orEmpty().map(::mapMessage) }

    fun sendMessage(chatId: String, text: String): Observable<ChatMessage> =
        call { api.sendMessage(chatId, mapOf("body" to text)) }.map { mapMessage(it.result) }

    /** Shares a recipe in the chat (an attachment of type "Recipe"), with a message or none. */
    fun sendRecipe(chatId: String, recipeId: String, text: String?): Observable<ChatMessage> = call {
        api.sendMessage(chatId, mapOf("attachment_type" to "Recipe", "attachment_id" to recipeId) + listOfNotNull(text?.let { "body" to it }))
    }.map { mapMessage(it.result) }

    /** Uploads the photo, then sends it as a message. */
    fun sendPhoto(chatId: String, uri: Uri): Observable<ChatMessage> = call {
        val image = uploadImageRepository.sendImage(URI(uri.toString()), ImagableType.ChatMessage, null)
        api.sendMessage(chatId, mapOf("image_id" to image.id.orEmpty()))
    }.map { mapMessage(it.result) }

    fun joinChat(inviteKey: String): Observable<Chat> =
        call { api.joinChat(mapOf("invite_key" to inviteKey)) }.map { mapChat(it.result) }

    /** Sets the membership's status ("accepted", "dismissed", "blocked"). */
    fun updateMembership(membershipId: String, status: String): Observable<ChatMembership> =
        call { api.updateMembership(membershipId, mapOf("status" to status)) }.map { mapMembership(it.result) }

    /** Reports the chat of the membership, for a [reason] ("spam", "inappropriate", "other"). */
    fun reportMembership(membershipId: String, reason: String): Observable<ChatMembership> =
        call { api.updateMembership(membershipId, mapOf("status" to "reported", "reason" to reason)) }.map { mapMembership(it.result) }

    /** Gives a group chat a name. */
    fun renameChat(chatId: String, name: String): Observable<Chat> =
        call { api.updateChat(chatId, mapOf("custom_name" to name)) }.map { mapChat(it.result) }

    /** Adds users to a group chat; those who do not follow the user are invited. */
    fun addMembers(chatId: String, userIds: List<String>): Observable<Chat> =
        call { api.addMembers(chatId, mapOf("user_ids" to userIds)) }.map { mapChat(it.result) }

    fun setMuted(membershipId: String, muted: Boolean): Observable<ChatMembership> =
        call { api.updateMembership(membershipId, mapOf("muted" to muted)) }.map { mapMembership(it.result) }

    /** The one-on-one chat with a user, created on first use. */
    fun createPrivateChat(userId: String): Observable<Chat> =
        call { api.createChat(mapOf("user_ids" to listOf(userId))) }.map { mapChat(it.result) }

    fun createGroupChat(userIds: List<String>, name: String?): Observable<Chat> =
        call { api.createChat(mapOf("user_ids" to userIds) + listOfNotNull(name?.let { "custom_name" to it })) }
            .map { mapChat(it.result) }

    fun markAsRead(chatId: String): Completable = complete { api.markAsRead(chatId) }

    fun leaveChat(membershipId: String): Completable = complete { api.leaveChat(membershipId) }

    private fun <T : Any> call(request: suspend () -> T): Observable<T> =
        Observable.fromCallable { runBlocking { request() } }.subscribeOn(Schedulers.io())

    private fun complete(request: suspend () -> Unit): Completable =
        Completable.fromAction { runBlocking { request() } }.subscribeOn(Schedulers.io())

    fun mapChat(dto: ChatDto): Chat = Chat(
        id = dto.id,
        customName = dto.customName,
        isOneOnOne = dto.oneOnOne ?: false,
        inviteKey = dto.inviteKey,
        members = dto.members.orEmpty().map { userMapper.mapUser(it) }.filterNot { it.isMyself },
        owner = dto.owner?.let { userMapper.mapUser(it) },
        lastMessage = dto.lastMessage?.let(::mapMessage),
    )

    fun mapMembership(dto: ChatMembershipDto): ChatMembership = ChatMembership(
        id = dto.id,
        unreadCount = dto.unreadCount ?: 0,
        chat = mapChat(dto.chat),
        status = when (dto.status) {
            ChatMembershipStatus.PENDING -> MembershipStatus.Pending
            ChatMembershipStatus.DISMISSED -> MembershipStatus.Dismissed
            ChatMembershipStatus.LEFT -> MembershipStatus.Left
            ChatMembershipStatus.BLOCKED -> MembershipStatus.Blocked
            ChatMembershipStatus.REPORTED -> MembershipStatus.Reported
            ChatMembershipStatus.ACCEPTED, null -> MembershipStatus.Accepted
        },
        muted = dto.muted ?: false,
    )

    fun mapMessage(dto: ChatMessageDto): ChatMessage = ChatMessage(
        id = dto.id.orEmpty(),
        body = dto.body.orEmpty(),
        user = dto.user?.let { userMapper.mapUser(it) },
        createdAt = dto.createdAt,
        image = dto.image?.let(imageMapper::mapImage),
    )
}
