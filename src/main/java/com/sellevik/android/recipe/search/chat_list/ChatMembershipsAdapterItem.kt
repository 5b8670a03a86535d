/*
 * Represents one row of a chat list: a row type plus a count, membership and interaction, each
 * used only by some types. equals and hashCode look only at the fields that matter to the item's
 * type, so two items can match even when their other fields differ.
 */
package com.sellevik.android.recipe.search.chat_list

import com.torvera.android.entity.ChatMembership
import com.sellevik.android.recipe.search.data.models.RecipeInteraction

class ChatMembershipsAdapterItem(
    val type: Type,
    private val count: Int,
    val membership: ChatMembership?,
    val interaction: RecipeInteraction?
) {

    override fun hashCode(): Int {
        return when (type) {
            Type.PROGRESS -> 1
            Type.CHAT_MEMBERSHIP_HEADER -> 2
            // The membership id hash is multiplied by 31 and the interaction hash is added. A null
            // part counts as 0.
            Type.CHAT_MEMBERSHIP_ITEM -> (membership?.id?.hashCode() ?: 0) * 31 + (interaction?.hashCode() ?: 0)
            // Headers whose counts differ hash and compare as different.
            Type.INVITATION_HEADER -> count.hashCode()
            Type.INVITATION_ITEM -> membership?.id?.hashCode() ?: 0
        }
    }

    // Only the fields relevant to this item's own type are compared.
    override fun equals(other: Any?): Boolean {
        if (other is ChatMembershipsAdapterItem && type == other.type) {
            return when (type) {
                Type.PROGRESS, Type.CHAT_MEMBERSHIP_HEADER -> true
                Type.CHAT_MEMBERSHIP_ITEM -> membership == other.membership && interaction == other.interaction
                Type.INVITATION_HEADER -> count == other.count
                Type.INVITATION_ITEM -> membership == other.membership
            }
        }
        // Objects of other classes and items of another type fall back to identity comparison,
        // which returns false.
        return super.equals(other)
    }

    enum class Type {
        PROGRESS,
        CHAT_MEMBERSHIP_HEADER,
        CHAT_MEMBERSHIP_ITEM,
        INVITATION_HEADER,
        INVITATION_ITEM
    }

    /**
     * Equal items get equal keys, but distinct items can share one. For example, a PROGRESS item
     * and an INVITATION_HEADER with count 1 both give 1.
     */
    fun hashKey(): Int {
        return hashCode()
    }
}
