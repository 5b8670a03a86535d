package recipe.edit.components

import androidx.navigation.NavController
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.MediaChooserLaunchFrom
import recipe.edit.RecipeEditViewState

/**
 * Opens the media chooser for the recipe's main image.
 */
class MediaChooserLaunchAction(
    private val navigator: NavController,
    private val recipeData: RecipeEditViewState.RecipeData,
) {
    fun perform() {
        navigator.navigate(
            NavigationActions.toMediaChooser(
                mediaChooserLaunchFrom = MediaChooserLaunchFrom.RECIPE,
                toUri = recipeData.mainImage?.parseUri(),
            ),
        )
    }
}
