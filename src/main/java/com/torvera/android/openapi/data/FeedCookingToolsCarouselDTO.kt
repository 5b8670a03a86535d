/*
 * Describes a feed carousel of cooking tools: a title, a variations title, a call-to-action title
 * and a list of FeedCookingToolDTO entries, all required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCookingToolsCarouselDTO(
    @Json(name = "id")
    override val id: Long,
    @Json(name = "type")
    override val type: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "variations_title")
    val variationsTitle: String,
    @Json(name = "cta_title")
    val ctaTitle: String,
    @Json(name = "tools")
    val tools: List<FeedCookingToolDTO>,
) : FeedItemExtraDTO
