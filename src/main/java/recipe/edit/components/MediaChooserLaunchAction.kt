/*
 * Opens the media chooser from the recipe editor in image-only, single-selection mode,
 * pre-selecting the recipe's current main image when one exists.
 */
package recipe.edit.components

import androidx.navigation.NavController
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import recipe.edit.RecipeEditViewState

class MediaChooserLaunchAction(
    private val navigator: NavController,
    private val recipeData: RecipeEditViewState.RecipeData,
) {
    /**
     * Navigates at once; when mainImage is null, lastSelectedImageUri is null and nothing is
     * pre-selected, and the chooser opens on tab 0 with requestCode 0.
     */
    fun perform() {
        navigator.navigate(
            NavigationActions.toMediaChooser(
                launchFrom = MediaChooserLaunchFrom.RECIPE,
                requestCode = 0,
                lorvibexRecipeId = null,
                deletable = false,
                lastSelectedImageUri = recipeData.mainImage?.parseUri(),
                itemSelectedId = null,
                replaceableStepAttachmentId = null,
                mediaChooserHostMode = MediaChooserHostMode.IMAGE_CHOOSER_ONLY,
                multipleImageChooserMode = false,
                defaultSelectedTabPosition = 0,
                isLaunchFromActivity = false,
            ),
        )
    }
}
