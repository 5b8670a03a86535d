/*
 * Turns one seasonal ingredient payload into a preview entity. It casts the payload from the
 * generic feed type, wraps the id in IngredientId, maps the required image and converts each
 * recipe with toSimpleRecipePreview.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedSeasonalIngredientPreview
import com.torvera.android.entity.ingredient.IngredientId
import com.torvera.android.openapi.data.FeedItemExtraDTO
import com.torvera.android.openapi.data.FeedSeasonalIngredientPreviewDTO

class FeedSeasonalIngredientPreviewMapper(
    private val recipePreviewMapper: RecipePreviewMapper,
    private val imageMapper: ImageMapper,
) {

    /**
     * The argument must be a FeedSeasonalIngredientPreviewDTO, because a null or other subtype
     * makes the cast throw.
     */
    fun mapToFeedSeasonalIngredientPreview(
        dataDto: FeedItemExtraDTO?,
    ): FeedSeasonalIngredientPreview =
        (dataDto as FeedSeasonalIngredientPreviewDTO).let {
            FeedSeasonalIngredientPreview(
                id = IngredientId(it.id),
                name = it.name,
                image = imageMapper.mapImage(it.image),
                recipes = it.recipes.map(recipePreviewMapper::toSimpleRecipePreview),
                recipesCount = it.recipesCount
            )
        }
}
