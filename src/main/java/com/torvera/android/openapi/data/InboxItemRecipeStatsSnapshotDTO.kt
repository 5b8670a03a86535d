package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The stats of a Recipe at a given point in time
 *
 * @param viewsCount The number of views the Recipe had at the time of the snapshot
 * @param bookmarksCount The number of bookmarks the Recipe had at the time of the snapshot
 */
@JsonClass(generateAdapter = true)
public data class InboxItemRecipeStatsSnapshotDTO(
  @Json(name = "type")
  public override val type: String,
  @Json(name = "views_count")
  public val viewsCount: Int,
  @Json(name = "bookmarks_count")
  public val bookmarksCount: Int,
) : InboxItemExtraDTO
