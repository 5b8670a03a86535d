/*
 * Models one list row that is either a progress placeholder or a chat; every progress row equals
 * every other and hashes to 1, while chat rows compare and hash by their chat, and stableHash
 * returns the same value as hashCode.
 */
package com.sellevik.android.recipe.search.chat_bottom_sheet.adapter

import com.torvera.android.entity.Chat

class ChatShareDialogAdapterItem(
        val type: Type,
        val chat: Chat? = null) {

    enum class Type {
        PROGRESS,
        CHAT_ITEM
    }

    fun stableHash() = hashCode()

    override fun equals(other: Any?): Boolean {
        if (other is ChatShareDialogAdapterItem) {
            return when (type) {
                Type.PROGRESS -> other.type == Type.PROGRESS
                Type.CHAT_ITEM -> other.type == Type.CHAT_ITEM && chat == other.chat
            }
        } else {
            return super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return when (type) {
            Type.PROGRESS -> 1
            // A null chat gives 0 here, since calling hashCode on a null Kotlin reference returns
            // 0.
            Type.CHAT_ITEM -> chat?.id.hashCode() * 31
        }
    }
}
