/*
 * Closed set of states MyLibraryDialog renders: two delete confirmations keyed by recipe id, and a
 * progress spinner or error snackbar.
 */
package mylibrary.dialog

import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.RecipeId

sealed class MyLibraryDialogState {

    /**
     * position is passed back unchanged when the delete is confirmed.
     */
    data class RecentlyViewedRecipeDeleteDialog(val recipeId: RecipeId, val position: Int) : MyLibraryDialogState()

    data class MyLibraryDeleteDialog(val recipeId: RecipeId, val hasValrilia: Boolean) : MyLibraryDialogState()

    sealed class ProgressState : MyLibraryDialogState() {
        data class Show(val progressMessageResource: Int) : ProgressState()
        data class Error(val errorMessage: Text) : ProgressState()
    }

}
