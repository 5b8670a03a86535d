/*
 * Pairs a page of BookmarkFolderDTO entries with offset pagination data under the JSON keys result
 * and extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ObvoZoResultDTO(
  @Json(name = "result")
  public val result: List<BookmarkFolderDTO>,
  @Json(name = "extra")
  public val extra: OffsetPaginationExtraDTO,
)
