/*
 * Defines the analytics events for the bookmark folder update screen, each carrying the folder id
 * and an optional recipe id, and each built through the companion factories. Each payload is built
 * once at construction, and its "event" entry must match logEventName.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class BookmarkFolderUpdateLog() : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  class Show(private val recipeId: Long?, private val bookmarkFolderId: Long) : BookmarkFolderUpdateLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_update.show")
      // A null recipeId still writes the recipe_id key, with a JSON null value, because the
      // kotlinx put overload for Number? stores JsonNull, so the key is never dropped.
      put("recipe_id", recipeId)
      put("bookmark_folder_id", bookmarkFolderId)
    }
    override val logEventName: String = "bookmark_folder_update.show"
  }

  @Serializable(with = LogCategorySerializer::class)
  class CloseClick(private val recipeId: Long?, private val bookmarkFolderId: Long) : BookmarkFolderUpdateLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_update.close.click")
      put("recipe_id", recipeId)
      put("bookmark_folder_id", bookmarkFolderId)
    }
    override val logEventName: String = "bookmark_folder_update.close.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  class SaveClick(private val keyword: String, private val recipeId: Long?, private val bookmarkFolderId: Long) : BookmarkFolderUpdateLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_update.save.click")
      // Example: saveClick("soup", null, 7) yields keyword "soup", recipe_id null and
      // bookmark_folder_id 7.
      put("keyword", keyword)
      put("recipe_id", recipeId)
      put("bookmark_folder_id", bookmarkFolderId)
    }
    override val logEventName: String = "bookmark_folder_update.save.click"
  }

  companion object {
    fun show(recipeId: Long?, bookmarkFolderId: Long) = Show(recipeId, bookmarkFolderId)
    fun closeClick(recipeId: Long?, bookmarkFolderId: Long) = CloseClick(recipeId, bookmarkFolderId)
    fun saveClick(keyword: String, recipeId: Long?, bookmarkFolderId: Long) = SaveClick(keyword, recipeId, bookmarkFolderId)
  }
}
