/*
 * Holds one cooking tool feed entry: id, type, name, search query and image, all required and
 * mapped from the matching JSON keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCookingToolDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "query")
    val query: String,
    @Json(name = "image")
    val image: ImageDTO,
) : FeedItemExtraDTO
