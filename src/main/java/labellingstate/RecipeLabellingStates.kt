package labellingstate

import com.torvera.android.entity.Text
import com.torvera.android.entity.search.recipe.RecipeCategory

sealed class RecipeLabellingAction {
    data object NavigateBack : RecipeLabellingAction()
    data object Submit : RecipeLabellingAction()
    data class SelectCategory(val category: RecipeCategory) : RecipeLabellingAction()
    data class DeselectCategory(val category: RecipeCategory) : RecipeLabellingAction()
}

sealed class RecipeLabellingEvent {
    data object ReturnToBottomSheet : RecipeLabellingEvent()

    /** The labels are saved: the next screen, given the recipe's id. */
    data class OpenNextScreen(val navigationArgument: String) : RecipeLabellingEvent()
    data object Close : RecipeLabellingEvent()
}

sealed class RecipeLabellingViewState {
    data object Loading : RecipeLabellingViewState()
    data object Error : RecipeLabellingViewState()

    /** The recipe's labels ([recipeCategories], all selected) above the ones it could have ([moreCategories]). */
    data class Content(
        val counterText: Text,
        val recipeCategories: List<RecipeCategory>,
        val moreCategories: List<RecipeCategory>,
    ) : RecipeLabellingViewState()
}
