/*
 * Holds one feed entry that can appear in the data list: it supplies the id and type that
 * FeedItemExtraDTO declares, plus four required strings and a keyword list.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedMyRepertoireCarouselDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "recipes_title") val recipesTitle: String,
    @Json(name = "cta_title") val ctaTitle: String,
    @Json(name = "keywords") val keywords: List<FeedMyRepertoireKeywordDTO>
) : FeedItemExtraDTO
