package recipe.edit.components

import com.torvera.android.entity.MediaChooserLaunchFrom
import app.navigation.actions.NavigationActions
import repository.RecipeRepository

/**
 * Dispatches navigation to the media chooser with RECIPE as the launch origin.
 */
internal class LaunchMediaChooserAction(
    private val recipeRepository: RecipeRepository,
) : () -> Unit {
    fun launchMediaChooser() {

        recipeRepository.dispatch(
            NavigationActions.toMediaChooser(MediaChooserLaunchFrom.RECIPE),
        )
    }

    override fun invoke() = launchMediaChooser()
}
