/*
 * Describes where a recipe list sends the user: a recipe's detail screen by RecipeId, or a search
 * with a query string. Both targets carry a LegacyFindMethod and a FindMethod side by side.
 */
package recipelist

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod

sealed class RecipeNavigation {
    data class OpenRecipeDetail(
        val recipeId: RecipeId,
        val legacyFindMethod: LegacyFindMethod,
        val findMethod: FindMethod
    ) : RecipeNavigation()

    data class OpenSearchQuery(
        val query: String,
        val legacyFindMethod: LegacyFindMethod,
        val findMethod: FindMethod
    ) : RecipeNavigation()
}
