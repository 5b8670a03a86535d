/*
 * Holds a feed carousel with a title, cta_title text and a list of seasonal ingredient previews,
 * which Moshi reads and writes as JSON.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedSeasonalIngredientsCarouselDTO(
    @Json(name = "id") override val id: Long,
    @Json(name = "type") override val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "cta_title") val ctaTitle: String,
    @Json(name = "seasonal_ingredients") val seasonalIngredients: List<FeedSeasonalIngredientPreviewDTO>
) : FeedItemExtraDTO
