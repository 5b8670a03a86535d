/*
 * Holds one pagination link, with a required, non-null href URI.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
public data class CursorPaginationLinkDTO(
  @Json(name = "href")
  public val href: URI,
)
