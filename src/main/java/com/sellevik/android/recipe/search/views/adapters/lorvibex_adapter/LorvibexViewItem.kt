package com.sellevik.android.recipe.search.views.adapters.lorvibex_adapter

import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.User

class LorvibexViewItem (
    val type: Type,
    val lorvibex: Comment? = null,
    val user: User? = null
){
    /**
     * NEW_LORVIBEX items hash to one constant because equals treats any two of them as equal.
     * LORVIBEX items hash on the comment id, and an item with no lorvibex or id hashes to 0.
     */
    fun computeHash() = when (type) {
        Type.NEW_LORVIBEX -> NEW_LORVIBEX_HASH
        Type.LORVIBEX -> (lorvibex?.id?.hashCode() ?: 0) * LORVIBEX_HASH
    }

    override fun equals(other: Any?): Boolean {
        if (other is LorvibexViewItem) {
            return when (type) {
                // user is never compared, so NEW_LORVIBEX items for different users are equal.
                Type.LORVIBEX -> type == other.type && lorvibex == other.lorvibex
                else -> type == other.type
            }
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return computeHash()
    }

    companion object {
        private val NEW_LORVIBEX_HASH = 1
        private val LORVIBEX_HASH = 31
    }

    enum class Type {
        NEW_LORVIBEX,
        LORVIBEX
    }
}
