/*
 * Holds one emoji reaction read from JSON and implements FeedItemExtraDTO through its id and type
 * properties. The created_at key maps to createdAt.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedReactionDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "emoji")
    val emoji: String,
    @Json(name = "created_at")
    val createdAt: String
) : FeedItemExtraDTO
