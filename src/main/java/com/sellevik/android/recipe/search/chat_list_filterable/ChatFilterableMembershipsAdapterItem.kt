/*
 * Represents one row of a filterable chat list, either a progress row or a membership. Equality
 * and hash depend on the type and, for memberships, on the membership.
 */
package com.sellevik.android.recipe.search.chat_list_filterable

import com.torvera.android.entity.ChatMembership

class ChatFilterableMembershipsAdapterItem(val type: Type, val membership: ChatMembership?) {

    override fun hashCode(): Int {
        return when (type) {
            Type.PROGRESS -> 1
            // The hash uses only the membership id, while equals compares the whole membership.
            Type.CHAT_MEMBERSHIP_ITEM -> membership?.id?.hashCode() ?: 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is ChatFilterableMembershipsAdapterItem) {
            if (type != other.type) return false
            return when (type) {
                Type.PROGRESS -> true
                Type.CHAT_MEMBERSHIP_ITEM -> membership == other.membership
            }
        }
        // For any other class this is an identity check, which gives false.
        return super.equals(other)
    }

    enum class Type {
        PROGRESS,
        CHAT_MEMBERSHIP_ITEM
    }

    fun hashKey(): Int {
        return hashCode()
    }
}
