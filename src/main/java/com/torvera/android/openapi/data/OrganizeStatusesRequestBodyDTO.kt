/*
 * Holds five required values under snake_case keys: the bookmarked and goto_added flags, two lists
 * of Long folder ids, and remove_all_folders_before_update; none is nullable.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OrganizeStatusesRequestBodyDTO(
  @Json(name = "bookmarked")
  public val bookmarked: Boolean,
  @Json(name = "goto_added")
  public val gotoAdded: Boolean,
  @Json(name = "add_folder_ids")
  public val addFolderIds: List<Long>,
  @Json(name = "remove_folder_ids")
  public val removeFolderIds: List<Long>,
  @Json(name = "remove_all_folders_before_update")
  public val removeAllFoldersBeforeUpdate: Boolean,
)
