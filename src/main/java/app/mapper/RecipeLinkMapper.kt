/*
 * Builds a RecipeLink whose payload is either a recipe preview or a cooking tip, taken from
 * whichever target the response fills in.
 */
package app.mapper

import com.torvera.android.entity.LocalId
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.openapi.data.RecipeLinkDTO

class RecipeLinkMapper(
    private val tipsMapper: CookingTipMapper,
    private val recipePreviewMapper: RecipePreviewMapper
) {
    fun mapRecipeLink(recipeLinkDto: RecipeLinkDTO): RecipeLink {
        // Both targets are mapped up front, and the recipe preview uses the variant with an empty
        // author.
        val recipePreview = recipeLinkDto.targetRecipe?.let { recipePreviewMapper.toRecipeWithEmptyAuthorPreview(it) }
        val cookingTip = recipeLinkDto.targetTip?.let { tipsMapper.mapCookingTip(it) }
        return RecipeLink(
            id = LocalId(recipeLinkDto.id.toString()),
            recipeLinkData = when {
                // A recipe target wins when both are present.
                recipePreview != null -> {
                    RecipeLinkData(
                        id = recipePreview.id.valueText,
                        title = recipePreview.title,
                        data = recipePreview
                    )
                }
                // The tip's Long id becomes text, and a null title becomes an empty string.
                cookingTip != null -> {
                    RecipeLinkData(
                        id = cookingTip.tipId.value.toString(),
                        title = cookingTip.title.orEmpty(),
                        data = cookingTip
                    )
                }
                else -> {
                    // A link with neither target cannot be represented, so mapping fails.
                    throw IllegalArgumentException("invalid recipe link type")
                }
            },
        )
    }
}
