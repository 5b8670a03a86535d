/*
 * Models one row of a user search list as a type plus an optional user. Progress and header rows
 * equal any row of their own type, while user rows also compare their users.
 */
package com.sellevik.android.recipe.search.chat_contact_search.adapter

import com.torvera.android.entity.User

class SearchUserResultAdapterItem(val type: SearchUserResultAdapterItem.Type, val user: User? = null) {
  enum class Type {
    PROGRESS, USER, HEADER
  }

  /**
   * Because this is the hash, two users with the same name get the same id.
   */
  fun getStableId(): Int {
    return hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (other is SearchUserResultAdapterItem) {
      return when (type) {
        Type.USER -> type == other.type && user == other.user
        else -> type == other.type
      }
    }
    return super.equals(other)
  }

  override fun hashCode(): Int {
    return when (type) {
      // Only the name feeds the hash. A null user or a null name gives 0.
      Type.USER ->  31 * (user?.name?.hashCode() ?: 0)
      Type.HEADER -> 2
      Type.PROGRESS -> 1
    }
  }
}
