/*
 * Defines bookmark analytics events for creating a bookmark on a recipe and for a transfer, each
 * building its JSON payload once at construction and exposing a logEventName equal to its "event"
 * entry.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class BookmarkLog() : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  class Create(private val recipeId: Long) : BookmarkLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark.create")
      put("recipe_id", recipeId)
    }
    override val logEventName: String = "bookmark.create"
  }

  @Serializable(with = LogCategorySerializer::class)
  class Transfer(private val userId: Long, private val resourceId: Long, private val registered: Boolean) : BookmarkLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark.transfer")
      put("user_id", userId)
      put("resource_id", resourceId)
      // registered is written as a JSON boolean, so for example Transfer(1, 2, true) gives user_id
      // 1, resource_id 2 and registered true.
      put("registered", registered)
    }
    override val logEventName: String = "bookmark.transfer"
  }

  companion object {
    fun create(recipeId: Long) = Create(recipeId)
    fun transfer(userId: Long, resourceId: Long, registered: Boolean) = Transfer(userId, resourceId, registered)
  }
}
