/*
 * Bundles what the loaded recipe view shows: view state, images, reactions, serving offset and
 * feature and premium flags, all as immutable vals.
 */
package melririo

import app.recipe.visit.RecipeViewViewState
import app.recipe.visit.ReactionsViewState
import com.torvera.android.entity.Image

data class SelbeRioRecipeUiState(
    val viewState: RecipeViewViewState,
    val lorvibexImageList: List<Image>,
    val reactionsViewState: ReactionsViewState,
    val servingOffset: Int,
    val isRecipePinned: Boolean,
    val isRecipeAdviceEnabled: Boolean,
    val isIngredientsConversionEnabled: Boolean,
    val isPremiumUser: Boolean
)
