/*
 * Opens local image capture for the recipe's main image, passing a URI built at the UNKNOWN_1440
 * size along with image.isLocal.
 */
package recipe.edit.components

import android.net.Uri
import androidx.navigation.NavController
import app.navigation.actions.NavigationActions
import feedback.size.ImageSize
import recipe.edit.RecipeEditViewState

class StepImageLoadAction(
    private val recipeData: RecipeEditViewState.RecipeData,
    private val navigator: NavController,
) {
    fun perform() {
        // Does nothing when there is no main image, or when buildUrl returns null.
        val image = recipeData.mainImage ?: return
        val imageUrl =
            image.buildUrl(
                ImageSize.UNKNOWN_1440.width,
                ImageSize.UNKNOWN_1440.height,
            )
        imageUrl?.let { Uri.parse(it) }?.let { uri ->
            navigator.navigate(NavigationActions.toImageCaptureLocal(uri, 64, image.isLocal))
        }
    }
}
