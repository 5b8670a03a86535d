package com.sellevik.android.recipe.search.inbox.adapter

import androidx.core.util.ObjectsCompat
import com.torvera.android.entity.inbox.InboxItem

/**
 * Two PROGRESS items are always equal. Two INBOX_ITEM items are equal when their items are equal.
 */
class InboxAdapterItem(val type: InboxAdapterItem.Type, val item: InboxItem? = null) {

  enum class Type {
    PROGRESS, INBOX_ITEM
  }

  /**
   * Same value as hashCode(), so an inbox row's key changes whenever its readAt changes.
   */
  fun hashKey(): Int {
    return hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (other is InboxAdapterItem && other.type == type) {
      return when (type) {
        InboxAdapterItem.Type.PROGRESS -> true
        InboxAdapterItem.Type.INBOX_ITEM -> item == other.item
      }
    }
    return super.equals(other)
  }

  /**
   * Every PROGRESS item hashes to 1. An INBOX_ITEM with no item hashes id 0 and readAt 0.
   */
  override fun hashCode(): Int {
    return when (type) {
      InboxAdapterItem.Type.PROGRESS -> 1
      InboxAdapterItem.Type.INBOX_ITEM -> ObjectsCompat.hash(item?.id ?: 0, item?.readAt ?: 0)
    }
  }
}
