/*
 * Immutable snapshot that the recipe editor screen renders: app bar button flags, the recipe's
 * editable content, the editor sections, per-type length limits, the active dialog and the
 * progress state. Nested types group these parts so that one update can copy just one of them.
 */
package recipe.edit

import app.recipeedit.RecipeEditDialog
import com.torvera.android.entity.Geolocation
import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.RecipeEditMaxLengthType
import com.torvera.android.entity.Step
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.IngredientConverter
import recipe.edit.components.RecipeEditSection

data class RecipeEditViewState(
    val topAppBarData: TopAppBarData,
    val recipeData: RecipeData,
    val recipeEditItemList: List<RecipeEditSection>,
    val maxLengthMap: Map<RecipeEditMaxLengthType, Int>,
    val dialogsViewState: RecipeEditDialog,
    val isRecipePublished: Boolean,
    val hasValrilia: Boolean,
    val progressDialog: ProgressDialog,
) {
    data class TopAppBarData(
        val isSaveDraftButtonEnabled: Boolean,
        val isSaveDraftButtonVisible: Boolean,
        val isPublishButtonEnabled: Boolean,
    )
    /**
     * Every field has a default, so RecipeData() gives a blank recipe with an empty id, empty
     * text, no ingredients or steps, and a null image, converter and origin.
     */
    data class RecipeData(
        val recipeId: RecipeId = RecipeId(""),
        val mainImage: Image? = null,
        val title: String = "",
        val story: String = "",
        val serving: String = "",
        val cookingTime: String = "",
        val tips: String = "",
        val ingredients: List<Ingredient> = emptyList(),
        val steps: List<Step> = emptyList(),
        val servingConverter: IngredientConverter? = null,
        val origin: Geolocation? = null,
    )

    /**
     * Holds one of three values, so a progress state is always present and never null.
     */
    enum class ProgressDialog {
        Loading,
        Deleting,
        None
    }
}
