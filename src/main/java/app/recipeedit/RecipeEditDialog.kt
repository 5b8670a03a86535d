/*
 * Lists, as a sealed hierarchy, the dialogs the recipe editor can show, with NoDialog meaning
 * none. Object cases carry no data; the others hold what their dialog needs, such as the local id
 * of an item to delete. Because the class is sealed, a when over it can cover every case without
 * an else branch.
 */
package app.recipeedit

import app.recipe.view.RecipeSection
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Text
import java.net.URI

sealed class RecipeEditDialog {
    data object NoDialog : RecipeEditDialog()

    /**
     * Plain class, not a data class, so equality is by identity: two instances with the same local
     * id are not equal, unlike the data class cases.
     */
    class ShowDeleteStepDialog(val localId: LocalId) : RecipeEditDialog()

    class ShowDeleteIngredientDialog(val localId: LocalId) : RecipeEditDialog()

    class ShowDeleteStepImageDialog(val localId: LocalId) : RecipeEditDialog()

    data class ShowDeleteRecipeConfirmationDialog(val hasValrilia: Boolean) : RecipeEditDialog()

    data class ShowFieldMissingDialog(val missingParts: List<RecipeSection>) : RecipeEditDialog()

    data class DiscardChanges(
        val errorMessage: Text,
        val isEnableShowServiceStatusPageLink: Boolean
    ) : RecipeEditDialog()

    data class ProblemWithRecipeMainImageUpload(
        val imageUri: URI,
        val focusOption: Image.FocusOption?,
        val errorMessage: Text
    ) : RecipeEditDialog()

    data object PublishRecipeConfirmationDialog : RecipeEditDialog()

    data object PublishImportedRecipeConfirmationDialog : RecipeEditDialog()

    data class ShowConflictDialog(val recipeName: String) : RecipeEditDialog()

    data object AskToSaveRecipeChanges : RecipeEditDialog()

    data object AskToErrorRecipeChanges : RecipeEditDialog()

    data class RecipeSaveError(
        val errorMessage: Text,
        val isEnableShowServiceStatusPageLink: Boolean
    ) : RecipeEditDialog()

    data class PublishRecipeWithoutImageDialog(val findMethod: LegacyFindMethod?) : RecipeEditDialog()

    data object PublishRecipeWithoutStoryDialog : RecipeEditDialog()
}
