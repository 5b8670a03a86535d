/*
 * Holds a feed item that lists contests under a title, with an id and type that fulfil the
 * FeedItemExtraDTO interface it implements.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedChallengesCollectionDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "challenges")
    val challenges: List<ContestDTO>
)
    : FeedItemExtraDTO
