/*
 * Holds optional next and previous links. Either one is null when its JSON key is absent or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CursorPaginationLinksDTO(
  @Json(name = "next")
  public val next: CursorPaginationLinkDTO?,
  @Json(name = "previous")
  public val previous: CursorPaginationLinkDTO?,
)
