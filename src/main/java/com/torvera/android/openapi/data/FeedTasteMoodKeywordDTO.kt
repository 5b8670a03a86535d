/*
 * Holds one keyword of a taste-and-mood carousel: the id and type from FeedItemExtraDTO, a name, a
 * query string and an optional image.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedTasteMoodKeywordDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: ImageDTO?,
    @Json(name = "query") val query: String
) : FeedItemExtraDTO
