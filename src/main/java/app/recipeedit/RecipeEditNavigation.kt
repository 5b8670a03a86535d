/*
 * Lists, as a sealed hierarchy, the navigation actions and one-off messages the recipe editor can
 * emit, each carrying the ids, recipe, attachment, text or URI its target needs.
 */
package app.recipeedit

import android.net.Uri
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Text
import java.net.URI

sealed class RecipeEditNavigation {
    data object Close : RecipeEditNavigation()

    data class LaunchRecipePublishedSuccessfully(val recipe: Recipe) : RecipeEditNavigation()

    data class LaunchStepAttachmentBottomSheetDialog(
        val stepId: LocalId,
        val stepAttachment: StepAttachment
    ) : RecipeEditNavigation()

    /**
     * Holds an android.net.Uri, unlike OpenUri, which holds a java.net.URI.
     */
    data class LaunchImageEditorForRecipeImage(val imageUri: Uri, val isLocalImage: Boolean) : RecipeEditNavigation()

    data class ShowNetworkErrorToast(val errorText: Text) : RecipeEditNavigation()

    /**
     * Plain class, so unlike the data class cases two OpenUri values with the same URI are not
     * equal.
     */
    class OpenUri(val uri: URI) : RecipeEditNavigation()

    data class LaunchMediaChooserToAddStepImages(val stepId: LocalId) : RecipeEditNavigation()

    data class LaunchLinkRecipeToStep(val stepId: LocalId) : RecipeEditNavigation()

    data class LaunchLinkRecipeToIngredient(val ingredientId: LocalId) : RecipeEditNavigation()
}
