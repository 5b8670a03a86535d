/*
 * Builds a FeedFridgeCarousel from a generic feed-item extra. It copies the titles and the
 * selection limit, maps each fridge ingredient as a keyword through FeedKeywordMapper, and uses
 * the caller's composeId as the carousel id.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedFridgeCarousel
import com.torvera.android.entity.feed.FeedKeyword
import com.torvera.android.openapi.data.FeedFridgeIngredientsCarouselDTO
import com.torvera.android.openapi.data.FeedItemExtraDTO

class FeedFridgeCarouselMapper(private val feedKeywordMapper: FeedKeywordMapper) {

    /**
     * The unchecked cast throws if dataDto is null or is any other extra type, so callers must
     * pass only fridge-ingredient carousel data.
     */
    fun toFeedFridgeCarousel(dataDto: FeedItemExtraDTO?, composeId: String): FeedFridgeCarousel =
        (dataDto as FeedFridgeIngredientsCarouselDTO).let { dto ->
            FeedFridgeCarousel(
                id = composeId,
                title = dto.title,
                maxIngredientsToSelect = dto.maxIngredientsToSelect,
                ingredientsTitle = dto.ingredientsTitle,
                variationsTitle = dto.variationsTitle,
                recipesTitle = dto.recipesTitle,
                fridgeIngredients = dto.fridgeIngredients.map<_, FeedKeyword>(feedKeywordMapper::toFridgeIngredientKeyword),
                ctaTitle = dto.ctaTitle
            )
        }
}
