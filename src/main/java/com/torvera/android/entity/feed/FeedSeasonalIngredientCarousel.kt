/*
 * Groups a titled list of seasonal ingredient previews with a call-to-action title.
 */
package com.torvera.android.entity.feed

data class FeedSeasonalIngredientCarousel(
    private val id: String,
    private val title: String,
    private val seasonalIngredients: List<FeedSeasonalIngredientPreview>,
    private val ctaTitle: String
)
