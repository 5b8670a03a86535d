package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A conversation: one-on-one or a group with an optional custom name. [members] are the other members (the signed-in
 * user left out), so a one-on-one chat's first member is the person talked to.
 */
@Parcelize
data class Chat(
    val id: String = "",
    val customName: String? = null,
    val isOneOnOne: Boolean = false,
    val inviteKey: String? = null,
    val members: List<User> = emptyList(),
    val owner: User? = null,
    val lastMessage: ChatMessage? = null,
) : Parcelable {
    /** The custom name, else the members' names. */
    val title: String get() = customName?.takeIf { it.isNotBlank() } ?: members.joinToString(", ") { it.name }
}

/** The signed-in user's membership of a [chat]. */
@Parcelize
data class ChatMembership(
    val id: String,
    val unreadCount: Int = 0,
    val chat: Chat,
    val status: MembershipStatus = MembershipStatus.Accepted,
    val muted: Boolean = false,
) : Parcelable

enum class MembershipStatus { Pending, Accepted, Dismissed, Left, Blocked, Reported }

/** One message of a chat: text, or a photo; a message not sent yet has no id. */
@Parcelize
data class ChatMessage(
    val id: String = "",
    val body: String = "",
    val user: User? = null,
    val createdAt: String? = null,
    val image: Image? = null,
) : Parcelable
