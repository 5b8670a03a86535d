/*
 * Describes one pagination link: a required URI from "href" and a required page number from
 * "page".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class OffsetPaginationLinkDTO(
  @Json(name = "href")
  val href: URI,
  @Json(name = "page")
  val page: Int
)
