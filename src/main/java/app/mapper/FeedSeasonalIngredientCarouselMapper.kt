/*
 * Builds a seasonal ingredient carousel feed item from a generic feed payload. The payload is cast
 * to the carousel DTO, its titles are copied, and each ingredient is passed to
 * FeedSeasonalIngredientPreviewMapper.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedSeasonalIngredientCarousel
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedSeasonalIngredientsCarouselDTO

class FeedSeasonalIngredientCarouselMapper(
    private val feedSeasonalIngredientPreviewMapper: FeedSeasonalIngredientPreviewMapper,
) {
    /**
     * dataDto must be a FeedSeasonalIngredientsCarouselDTO, because null or any other type makes
     * the cast throw. The entity id is composeId, not a value from the payload.
     */
    fun mapToSeasonalIngredientCarousel(
        dataDto: FeedItemExtraDTO?,
        composeId: String,
    ): FeedSeasonalIngredientCarousel =
        (dataDto as FeedSeasonalIngredientsCarouselDTO).let {
            FeedSeasonalIngredientCarousel(
                id = composeId,
                title = it.title,
                seasonalIngredients = it.seasonalIngredients.map { ingredientDTO -> feedSeasonalIngredientPreviewMapper.mapToFeedSeasonalIngredientPreview(ingredientDTO) },
                ctaTitle = it.ctaTitle,
            )
        }
}
