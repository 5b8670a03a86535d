package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paging links of a list. Every field may be absent and defaults to null: page links for offset
 * paging (previous, prev, next), cursors for cursor paging (after, before, next_cursor).
 */
@JsonClass(generateAdapter = true)
data class LinkDTO(
    @Json(name = "previous") val previous: LinkPageDTO? = null,
    @Json(name = "prev") val prev: LinkPageDTO? = null,
    @Json(name = "next") val next: LinkPageDTO? = null,
    @Json(name = "after") val after: String? = null,
    @Json(name = "before") val before: String? = null,
    @Json(name = "next_cursor") val nextCursor: String? = null,
)
