package labelling

import app.openapi.RecipeApi
import app.openapi.RecipeCategoryApi
import com.torvera.android.entity.ids.RecipeCategoryId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.recipe.RecipeCategory
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** A recipe's labels: the API's recipe categories, those of the recipe selected; saved with the recipe's update. */
class RecipeLabellingRepository(
    private val recipeApi: RecipeApi,
    private val recipeCategoryApi: RecipeCategoryApi,
) {

    suspend fun getCategories(recipeId: RecipeId): List<RecipeCategory> = coroutineScope {
        val recipe = async { recipeApi.getRecipe(recipeId.value).result }
        val categories = recipeCategoryApi.getRecipeCategories().result
        val selected = recipe.await().recipeCategories.map { it.id }.toSet()
        categories.map { RecipeCategory(RecipeCategoryId(it.id.toLong()), it.name, it.id in selected) }
    }

    /** The recipe as it stands, with [categoryIds] as its labels (steps and ingredients not sent stay as they are). */
    suspend fun saveCategories(recipeId: RecipeId, categoryIds: List<RecipeCategoryId>) {
        val recipe = recipeApi.getRecipe(recipeId.value).result
        val body = RecipeRequestBodyDTO(
            recipe.title, recipe.serving, recipe.story, recipe.cookingTime, recipe.image?.id,
            recipe.imageVerticalOffset, recipe.imageHorizontalOffset, recipe.advice, null,
            emptyList(), emptyList(), recipe.searchCategoryKeywords.map { it.id }, categoryIds.map { it.value.toInt() },
        )
        recipeApi.updateRecipe(recipeId.value, RecipeRequestBodyWrapperDTO(body))
    }
}
