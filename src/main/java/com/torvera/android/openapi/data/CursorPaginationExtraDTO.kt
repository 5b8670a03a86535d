/*
 * Carries cursor paging data that Moshi maps from JSON: before, after and next cursors that may be
 * null, a required page limit and the page links.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CursorPaginationExtraDTO(
  @Json(name = "before") public val before: String?,
  @Json(name = "after") public val after: String?,
  @Json(name = "next_cursor") public val nextCursor: String?,
  @Json(name = "limit") public val limit: Int,
  @Json(name = "links") public val links: CursorPaginationLinksDTO,
)
