/*
 * Holds a cooks carousel feed item: id and type satisfy FeedItemExtraDTO, plus a title and the
 * list read from "cooks".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCooksCarouselDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "cooks")
    val cooks: List<FeedCookDTO>
) : FeedItemExtraDTO
