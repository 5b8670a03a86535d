/*
 * Holds the optional next and previous page links of an offset-paginated response; either one may
 * be null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OffsetPaginationLinksDTO(
    @Json(name = "next") val next: OffsetPaginationLinkDTO?,
    @Json(name = "prev") val prev: OffsetPaginationLinkDTO?,
)
