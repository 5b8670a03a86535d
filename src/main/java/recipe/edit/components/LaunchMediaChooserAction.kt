/*
 * Opens the media chooser through the given NavController, launched from RECIPE in
 * image-chooser-only mode, and is itself a no-argument function, so one instance can serve
 * directly as a click callback.
 */
package recipe.edit.components

import androidx.navigation.NavController
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import app.navigation.actions.NavigationActions

internal class LaunchMediaChooserAction(
    private val recipeRepository: NavController,
) : () -> Unit {
    fun launchMediaChooser() {

        recipeRepository.navigate(
            NavigationActions.toMediaChooser(
                MediaChooserLaunchFrom.RECIPE, 0, null, false, null, null, null,
                MediaChooserHostMode.IMAGE_CHOOSER_ONLY, false, 0, false,
            ),
        )
    }

    override fun invoke() = launchMediaChooser()
}
