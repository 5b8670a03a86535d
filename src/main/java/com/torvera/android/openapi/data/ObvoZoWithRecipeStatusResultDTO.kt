/*
 * Holds a page of BookmarkFolderWithRecipeStatusDTO entries plus offset pagination data, under the
 * JSON keys result and extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ObvoZoWithRecipeStatusResultDTO(
  @Json(name = "result")
  public val result: List<BookmarkFolderWithRecipeStatusDTO>,
  @Json(name = "extra")
  public val extra: OffsetPaginationExtraDTO,
)
