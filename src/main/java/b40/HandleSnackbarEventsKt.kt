/*
 * Collects snackbar events and shows each one as a snackbar on the given host state, with text
 * taken from string resources. Each new event first dismisses any snackbar still on screen, so the
 * latest event replaces the older one. Bookmark-added and goto-saved events carry a recipe id and
 * offer an open-folder action that passes that id to the matching callback. The other events show
 * a plain message.
 */
package b40

import android.content.res.Resources
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import res.R

@Composable
fun HandleSnackbarEvents(
    snackbarEventFlow: Flow<SnackbarEvent>,
    snackbarHostState: SnackbarHostState,
    onOpenSavedRecipeFolderClicked: (RecipeId) -> Unit,
    onOpenGotoRecipeFolderClicked: (RecipeId) -> Unit,
    resources: Resources = LocalContext.current.resources
) {
    // Keyed on the flow, so passing a different flow instance cancels this collector and starts a
    // new one.
    LaunchedEffect(snackbarEventFlow) {
        snackbarEventFlow.collect { event ->
            snackbarHostState.currentSnackbarData?.dismiss()

            // showSnackbar suspends until its snackbar is dismissed or times out, so it runs in a
            // child coroutine; otherwise collect could not take the next event until then.
            launch {
                when (event) {
                    is SnackbarEvent.RecipeBookmarked -> {
                        val message = resources.getString(R.string.recipe_detail_save_recipe_bookmark_added)
                        val actionLabel = resources.getString(R.string.recipe_detail_saved_recipe_open_folder_label)

                        val result = snackbarHostState.showSnackbar(
                            message = message,
                            actionLabel = actionLabel,
                            duration = SnackbarDuration.Short
                        )
                        // Only a tap on the action label opens the folder; a timeout or swipe
                        // gives Dismissed and does nothing.
                        if (result == SnackbarResult.ActionPerformed) {
                            onOpenSavedRecipeFolderClicked(event.recipeId)
                        }
                    }

                    SnackbarEvent.RecipeUnbookmarked -> {
                        val message = resources.getString(R.string.recipe_detail_save_recipe_bookmark_removed)
                        snackbarHostState.showSnackbar(message)
                    }

                    is SnackbarEvent.GoToRecipeSaved -> {
                        val message = resources.getString(R.string.goto_saved_message)
                        val actionLabel = resources.getString(R.string.recipe_detail_saved_recipe_open_folder_label)
                        val result = snackbarHostState.showSnackbar(
                            message = message,
                            actionLabel = actionLabel,
                            duration = SnackbarDuration.Short
                        )
                        if (result == SnackbarResult.ActionPerformed) {
                            onOpenGotoRecipeFolderClicked(event.recipeId)
                        }
                    }

                    SnackbarEvent.GoToRecipeRemoved -> {
                        val message = resources.getString(R.string.goto_removed_message)
                        snackbarHostState.showSnackbar(message)
                    }

                    // Shown with no action, so the result is ignored.
                    SnackbarEvent.Updated -> snackbarHostState.showSnackbar(resources.getString(R.string.appupdate_label_updated))
                }
            }
        }
    }
}
