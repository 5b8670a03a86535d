/*
 * Feed item carrying a titled list of authors; its Moshi adapter requires all four keys to be
 * present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedAuthorsCarouselDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "authors")
    val authors: List<FeedAuthorDTO>
) : FeedItemExtraDTO
