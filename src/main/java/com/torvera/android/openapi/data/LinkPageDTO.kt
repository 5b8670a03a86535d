package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

/**
 * One paging link: its URL and page number. Both may be absent; an absent one defaults to null.
 */
@JsonClass(generateAdapter = true)
data class LinkPageDTO(
    @Json(name = "href") val href: URI? = null,
    @Json(name = "page") val page: Int? = null,
)
