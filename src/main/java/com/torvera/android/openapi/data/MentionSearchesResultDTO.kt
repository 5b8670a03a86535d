/*
 * Holds the JSON keys result, a list of UserThumbnailDTO, and extra, a
 * MentionSearchesResultExtraDTO; both are required and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MentionSearchesResultDTO(
  @Json(name = "result")
  public val result: List<UserThumbnailDTO>,
  @Json(name = "extra")
  public val extra: MentionSearchesResultExtraDTO,
)
