/*
 * Defines the analytics events for the bookmark folder picker screen, with one nested subclass per
 * event, each holding the JSON payload and the event name that LogCategory requires. Callers get
 * an event from the companion factories, and each instance fills its properties object once, at
 * construction, from its constructor arguments. The "event" entry in each payload repeats
 * logEventName, so the two strings have to be changed together. Every subclass names
 * LogCategorySerializer as its serializer, so encoding goes through that class and not through a
 * generated serializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sealed, so every event for this screen is one of the nested classes below, and a when over it
 * can be exhaustive.
 */
sealed class BookmarkFolderSelectLog() : LogCategory {
  @Serializable(with = LogCategorySerializer::class)
  class Show : BookmarkFolderSelectLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_select.show")
    }
    override val logEventName: String = "bookmark_folder_select.show"
  }

  @Serializable(with = LogCategorySerializer::class)
  class FolderClick(private val bookmarkFolderId: Long) : BookmarkFolderSelectLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_select.folder.click")
      put("bookmark_folder_id", bookmarkFolderId)
    }
    override val logEventName: String = "bookmark_folder_select.folder.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  class CreateFolderClick : BookmarkFolderSelectLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_select.create_folder.click")
    }
    override val logEventName: String = "bookmark_folder_select.create_folder.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  class EditFolderClick(private val bookmarkFolderId: Long) : BookmarkFolderSelectLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_select.edit_folder.click")
      put("bookmark_folder_id", bookmarkFolderId)
    }
    override val logEventName: String = "bookmark_folder_select.edit_folder.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  class DeleteFolderClick(private val bookmarkFolderId: Long, private val metadata: String) : BookmarkFolderSelectLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_select.delete_folder.click")
      put("bookmark_folder_id", bookmarkFolderId)
      put("metadata", metadata)
    }
    override val logEventName: String = "bookmark_folder_select.delete_folder.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  class CloseClick : BookmarkFolderSelectLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_select.close.click")
    }
    override val logEventName: String = "bookmark_folder_select.close.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  class GotoClick : BookmarkFolderSelectLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_select.goto.click")
    }
    override val logEventName: String = "bookmark_folder_select.goto.click"
  }

  @Serializable(with = LogCategorySerializer::class)
  class SaveClick : BookmarkFolderSelectLog() {
    override val properties = buildJsonObject {
      put("event", "bookmark_folder_select.save.click")
    }
    override val logEventName: String = "bookmark_folder_select.save.click"
  }

  /**
   * Each factory only calls the matching constructor, which gives callers one entry point per
   * event name.
   */
  companion object {
    fun show() = Show()
    fun folderClick(bookmarkFolderId: Long) = FolderClick(bookmarkFolderId)
    fun createFolderClick() = CreateFolderClick()
    fun editFolderClick(bookmarkFolderId: Long) = EditFolderClick(bookmarkFolderId)
    fun deleteFolderClick(bookmarkFolderId: Long, metadata: String) = DeleteFolderClick(bookmarkFolderId, metadata)
    fun closeClick() = CloseClick()
    fun gotoClick() = GotoClick()
    fun saveClick() = SaveClick()
  }
}
