/*
 * Maps the visited-recipes response into a paginated list of basic recipe info, converting each
 * recipe DTO and handing the extra to the pagination mapper.
 */
package app.mapper

import com.torvera.android.entity.Extra
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.toUserThumbnail
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.openapi.data.MeVisitedRecipesResultDTO
import com.torvera.android.openapi.data.RecipeDTO

class MeVisitedRecipesMapper(
    private val imageMapper: ImageMapper,
    private val userMapper: UserMapper2,
    private val ingredientMapper: IngredientMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
) {

    fun toRecipeBasicInfoExtra(meVisitedRecipesResultDTO: MeVisitedRecipesResultDTO): Extra<List<RecipeBasicInfo>> = with(meVisitedRecipesResultDTO) {
        offsetPaginationExtraMapper.toVisitedRecipesExtra(result.map(::toRecipeBasicInfo), extra)
    }

    fun toRecipeBasicInfo(recipeDTO: RecipeDTO) = with(recipeDTO) {
        // A missing title becomes an empty string and a missing image stays null; the author is
        // fully mapped as a user and then reduced to a thumbnail.
        RecipeBasicInfo(RecipeId(id.toString()), title ?: "", image?.let { imageMapper.mapImage(it) }, ingredients.map { ingredientMapper.toIngredient(it) }, userMapper.mapUser(this.user).toUserThumbnail())
    }
}
