/*
 * Holds one taste-and-mood carousel entry of a feed. It carries the id and type required by
 * FeedItemExtraDTO, three display strings and a list of keywords, and its Moshi annotations map
 * each property to its JSON name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedTasteMoodCarouselDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "button_title") val buttonTitle: String,
    @Json(name = "keywords") val keywords: List<FeedTasteMoodKeywordDTO>
) : FeedItemExtraDTO
