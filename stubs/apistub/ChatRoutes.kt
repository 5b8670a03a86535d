// Stand-in (README: Stand-ins): the API stand-in's chats (the app's ChatApi): a chat is created with its members (a
// one-on-one chat once for the same two people), its messages are kept and read back newest first, each member's
// membership holds its status and what it has read. A member who does not follow the chat's creator is invited: his
// membership stays pending (an invitation) until he accepts or dismisses it. A group chat is renamed and gets members;
// a member blocks or reports (with a reason) the chat through his membership. A message may share a recipe.
package apistub

import api.moshi.OpenApiMoshi
import com.squareup.moshi.Types
import com.torvera.android.network.data.ChatDto
import com.torvera.android.network.data.ChatMembershipDto
import com.torvera.android.network.data.ChatMembershipStatus
import com.torvera.android.network.data.ChatMessageDto
import com.torvera.android.network.data.ExtraDto
import com.torvera.android.network.data.LinkDto
import com.torvera.android.network.data.NextDto
import com.torvera.android.network.data.WithExtraDto
import java.lang.reflect.Type

class ChatRoom(val id: Int, val creatorId: Int, val oneOnOne: Boolean, var customName: String?) {
    class Member(val id: Int, val userId: Int, var status: ChatMembershipStatus, var read: Int = 0, var muted: Boolean = false,
                 var reportReason: String? = null)
    class Message(val id: Int, val userId: Int, val body: String?, val imageId: String?, val createdAt: String,
                  val recipeId: Int? = null)

    val members = mutableListOf<Member>()
    val messages = mutableListOf<Message>()
    fun member(userId: Int) = members.firstOrNull { it.userId == userId }
}

private const val MESSAGE_LIMIT = 2000
private const val NAME_LIMIT = 30
private val REPORT_REASONS = setOf("spam", "inappropriate", "other")

/** A user asked for in a request's "user_ids", invited to [chat] unless he follows its member [me]. */
private fun ApiStandIn.Call.addMember(chat: ChatRoom, me: Int, userId: Any?) {
    val other = store.userByIdOrName((userId as? Number)?.toInt()?.toString() ?: userId.toString())
    if (other.id == me) return
    val follows = (other.id to me) in store.follows
    val status = if (follows) ChatMembershipStatus.ACCEPTED else ChatMembershipStatus.PENDING
    val member = chat.member(other.id)
    if (member == null) chat.members += ChatRoom.Member(store.newId(), other.id, status)
    else if (member.status == ChatMembershipStatus.LEFT || member.status == ChatMembershipStatus.DISMISSED) member.status = status
}

private fun <T> withExtra(result: T, type: Type, total: Int? = null, nextPage: Int? = null): ApiStandIn.Reply {
    val wrapper = Types.newParameterizedType(WithExtraDto::class.java, type)
    val extra = ExtraDto(total, LinkDto(nextPage?.let { NextDto(it, null) }))
    val json = OpenApiMoshi.moshi.adapter<WithExtraDto<T>>(wrapper).toJson(WithExtraDto(result, extra))
    return ApiStandIn.Reply(200, json.toByteArray(), ApiStandIn.JSON)
}

private fun listOf(type: Type): Type = Types.newParameterizedType(List::class.java, type)

private fun ApiStandIn.Call.messageDto(message: ChatRoom.Message) = ChatMessageDto(
    message.id.toString(), message.body, store.userDto(store.user(message.userId)), null, message.recipeId?.toString(),
    message.recipeId?.let { "Recipe" }, null, message.createdAt, store.image(message.imageId),
    message.recipeId?.let { store.recipeDto(store.recipes.getValue(it)) }, null, null, null,
)

private fun ApiStandIn.Call.chatDto(chat: ChatRoom) = ChatDto(
    chat.id.toString(), chat.oneOnOne, chat.messages.lastOrNull()?.let { messageDto(it) }, "chat-${chat.id}",
    chat.customName, "${store.baseUrl}/chats/${chat.id}",
    chat.members.filter { it.status != ChatMembershipStatus.LEFT }.map { store.userDto(store.user(it.userId)) },
    store.userDto(store.user(chat.creatorId)),
)

private fun ApiStandIn.Call.membershipDto(chat: ChatRoom, member: ChatRoom.Member) = ChatMembershipDto(
    member.id.toString(), chat.messages.drop(member.read).count { it.userId != member.userId }, chatDto(chat),
    member.status, member.muted,
)

/** The signed-in user's chat of the path, which he is a member of (and has not left). */
private fun ApiStandIn.Call.chat(): Pair<ChatRoom, ChatRoom.Member> {
    val chat = store.chats[pathInt("chat_id")] ?: throw ApiStandIn.ApiError(404, "not_found", "No chat")
    val member = chat.member(user().id)?.takeIf { it.status != ChatMembershipStatus.LEFT }
        ?: throw ApiStandIn.ApiError(404, "not_found", "Not a member of this chat")
    return chat to member
}

private fun ApiStandIn.Call.membership(): Pair<ChatRoom, ChatRoom.Member> {
    val id = pathInt("membership_id")
    return store.chats.values.firstNotNullOfOrNull { chat ->
        chat.members.firstOrNull { it.id == id && it.userId == user().id }?.let { chat to it }
    } ?: throw ApiStandIn.ApiError(404, "not_found", "No membership")
}

fun ApiStandIn.chatRoutes() {
    route("GET", "chat_memberships") {
        val me = user()
        val pending = query("status") == "pending"
        val memberships = store.chats.values.mapNotNull { chat -> chat.member(me.id)?.let { chat to it } }
            .filter { (_, member) ->
                if (pending) member.status == ChatMembershipStatus.PENDING
                else member.status == ChatMembershipStatus.ACCEPTED || member.status == ChatMembershipStatus.BLOCKED
            }
            .sortedByDescending { (chat, _) -> chat.messages.lastOrNull()?.id ?: chat.id }
        val page = page(memberships)
        withExtra(page.items.map { (chat, member) -> membershipDto(chat, member) }, listOf(ChatMembershipDto::class.java),
            page.total, page.links.next?.page)
    }
    route("POST", "chats") {
        val me = user()
        val body = body(Map::class.java)
        val others = (body["user_ids"] as? List<*>).orEmpty()
            .map { store.userByIdOrName((it as? Number)?.toInt()?.toString() ?: it.toString()) }
            .filter { it.id != me.id }.distinctBy { it.id }
        if (others.isEmpty()) throw ApiStandIn.ApiError(422, "invalid", "A chat needs another member")
        val name = body["custom_name"] as? String
        val oneOnOne = others.size == 1 && name == null
        val existing = store.chats.values.firstOrNull { chat ->
            oneOnOne && chat.oneOnOne && chat.members.map { it.userId }.toSet() == setOf(me.id, others[0].id)
        }
        val chat = existing ?: ChatRoom(store.newId(), me.id, oneOnOne, name).also { chat ->
            chat.members += ChatRoom.Member(store.newId(), me.id, ChatMembershipStatus.ACCEPTED)
            others.forEach { other -> addMember(chat, me.id, other.id) }
            store.chats[chat.id] = chat
        }
        chat.member(me.id)!!.status = ChatMembershipStatus.ACCEPTED
        withExtra(chatDto(chat), ChatDto::class.java)
    }
    route("GET", "chats/{chat_id}") {
        withExtra(chatDto(chat().first), ChatDto::class.java)
    }
    route("PUT", "chats/{chat_id}") {
        val chat = chat().first
        if (chat.oneOnOne) throw ApiStandIn.ApiError(422, "invalid", "A one-on-one chat has no name")
        val name = (body(Map::class.java)["custom_name"] as? String)?.trim()
        if ((name?.length ?: 0) > NAME_LIMIT) throw ApiStandIn.ApiError(422, "too_long", "The name is too long")
        chat.customName = name?.takeIf { it.isNotEmpty() }
        withExtra(chatDto(chat), ChatDto::class.java)
    }
    route("POST", "chats/{chat_id}/members") {
        val chat = chat().first
        if (chat.oneOnOne) throw ApiStandIn.ApiError(422, "invalid", "A one-on-one chat gets no members")
        val userIds = (body(Map::class.java)["user_ids"] as? List<*>).orEmpty()
        if (userIds.isEmpty()) throw ApiStandIn.ApiError(422, "invalid", "No one to add")
        userIds.forEach { addMember(chat, user().id, it) }
        withExtra(chatDto(chat), ChatDto::class.java)
    }
    route("GET", "chats/{chat_id}/membership") {
        val (chat, member) = chat()
        withExtra(membershipDto(chat, member), ChatMembershipDto::class.java)
    }
    route("GET", "chats/{chat_id}/messages") {
        val page = page(chat().first.messages.reversed())
        withExtra(page.items.map { messageDto(it) }, listOf(ChatMessageDto::class.java), page.total, page.links.next?.page)
    }
    route("POST", "chats/{chat_id}/messages") {
        val (chat, member) = chat()
        if (member.status != ChatMembershipStatus.ACCEPTED) {
            throw ApiStandIn.ApiError(403, "forbidden", "Accept the invitation first")
        }
        val body = body(Map::class.java)
        val text = (body["body"] as? String)?.takeIf { it.isNotBlank() }
        val imageId = (body["image_id"] as? String)?.also { store.image(it) }
        // a shared recipe: an attachment of type "Recipe" that the sender may see
        val recipeId = (body["attachment_id"] as? String)?.takeIf { body["attachment_type"] == "Recipe" }
            ?.let { store.recipe(it.toIntOrNull() ?: -1, user()).id }
        if (text == null && imageId == null && recipeId == null) throw ApiStandIn.ApiError(422, "invalid", "Empty message")
        if ((text?.length ?: 0) >= MESSAGE_LIMIT) throw ApiStandIn.ApiError(422, "too_long", "The message is too long")
        val message = ChatRoom.Message(store.newId(), member.userId, text, imageId, store.now(), recipeId)
        chat.messages += message
        member.read = chat.messages.size
        withExtra(messageDto(message), ChatMessageDto::class.java)
    }
    route("POST", "chats/{chat_id}/read") {
        val (chat, member) = chat()
        member.read = chat.messages.size
        Unit
    }
    route("POST", "chats/join") {
        val me = user()
        val key = body(Map::class.java)["invite_key"] as? String
        val chat = store.chats.values.firstOrNull { "chat-${it.id}" == key && !it.oneOnOne }
            ?: throw ApiStandIn.ApiError(404, "not_found", "No chat for this link")
        val member = chat.member(me.id) ?: ChatRoom.Member(store.newId(), me.id, ChatMembershipStatus.ACCEPTED)
            .also { chat.members += it }
        member.status = ChatMembershipStatus.ACCEPTED
        withExtra(chatDto(chat), ChatDto::class.java)
    }
    route("PUT", "chat_memberships/{membership_id}") {
        val (chat, member) = membership()
        val body = body(Map::class.java)
        (body["status"] as? String)?.let { status ->
            val newStatus = ChatMembershipStatus.values().firstOrNull { ApiStandIn.wire(it) == status }
                ?.takeIf { it != ChatMembershipStatus.PENDING && it != ChatMembershipStatus.LEFT }
                ?: throw ApiStandIn.ApiError(422, "invalid", "No such status")
            if (newStatus == ChatMembershipStatus.REPORTED) {
                member.reportReason = (body["reason"] as? String)?.takeIf { it in REPORT_REASONS }
                    ?: throw ApiStandIn.ApiError(422, "invalid", "A report needs a reason")
            }
            member.status = newStatus
        }
        (body["muted"] as? Boolean)?.let { member.muted = it }
        withExtra(membershipDto(chat, member), ChatMembershipDto::class.java)
    }
    route("DELETE", "chat_memberships/{membership_id}") {
        membership().second.status = ChatMembershipStatus.LEFT
        Unit
    }
}
