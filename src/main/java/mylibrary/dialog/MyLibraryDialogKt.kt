/*
 * Renders one MyLibraryDialogState as Compose UI: two confirmation dialogs for deleting a recipe,
 * a snackbar for errors, and a blocking progress dialog. Confirming a delete sends a
 * RecipeDialogAction through onDialogViewEvent, and the alert dialogs are given onDismissRequest.
 * Nothing here hides a dialog by itself; what shows follows only the dialog argument, so closing
 * one means the caller swaps or clears the state it owns.
 */
package mylibrary.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.mise.compose.AppTheme2
import app.mise.compose.MiseAlertDialog
import app.ui.extensions.resolveText
import kotlinx.coroutines.launch
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * The modifier is applied only to the full-screen Box of the progress state, not to the alert
 * dialogs or the snackbar.
 */
@Composable
fun MyLibraryDialog(
    dialog: MyLibraryDialogState,
    snackbarHostState: SnackbarHostState,
    onDialogViewEvent: (RecipeDialogAction) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dismiss the dialog once the screen gets paused
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        // This is registered for every dialog state, including the progress dialog that otherwise
        // ignores dismiss requests.
        onDismissRequest()
    }

    // Each branch handles one leaf of MyLibraryDialogState; the nested ProgressState subclasses
    // are matched one by one, so a new subclass needs its own branch to be shown.
    when (dialog) {
        is MyLibraryDialogState.RecentlyViewedRecipeDeleteDialog -> {
            // Confirm forwards both fields of the state, e.g. a state with position 3 yields
            // OnDialogDeleteRecentlyViewedRecipeClicked(recipeId, 3).
            MiseAlertDialog(
                title = stringResource(R.string.remove_recently_viewed_dialog_title),
                message = stringResource(R.string.remove_recently_viewed_dialog_message),
                positiveText = stringResource(R.string.remove_recently_viewed_dialog_confirm),
                negativeText = stringResource(R.string.cancel),
                onPositive = {
                    onDialogViewEvent(
                        RecipeDialogAction.OnDialogDeleteRecentlyViewedRecipeClicked(
                            dialog.recipeId,
                            dialog.position
                        )
                    )
                },
                onDismissRequest = onDismissRequest
            )
        }
        is MyLibraryDialogState.MyLibraryDeleteDialog -> {
            // hasValrilia picks only the title and message; the buttons and the confirm action
            // stay the same.
            MiseAlertDialog(
                title = if (dialog.hasValrilia) stringResource(R.string.delete_recipe_with_valrilia_title) else stringResource(R.string.delete_recipe_title),
                message = if (dialog.hasValrilia) stringResource(R.string.delete_recipe_with_valrilia_message) else stringResource(R.string.delete_recipe_message),
                positiveText = stringResource(R.string.delete),
                negativeText = stringResource(R.string.cancel),
                onPositive = {
                    onDialogViewEvent(
                        RecipeDialogAction.OnDialogDeleteRecipeClicked(
                            dialog.recipeId
                        )
                    )
                },
                onDismissRequest = onDismissRequest
            )
        }
        is MyLibraryDialogState.ProgressState.Error -> {
            // The context is read during composition because resolveText needs it to turn the Text
            // into the String that showSnackbar takes.
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // Keyed on Unit, so the snackbar shows once when this branch enters composition;
            // replacing Error(a) with Error(b) keeps the same key and shows nothing new.
            LaunchedEffect(Unit) {
                // Both this scope and the effect belong to this branch, so switching to another
                // state cancels the pending showSnackbar call.
                scope.launch {
                    snackbarHostState.showSnackbar(
                        context.resolveText(dialog.errorMessage)
                    )
                }
            }
        }
        is MyLibraryDialogState.ProgressState.Show -> {
            // The empty callback means back presses and outside taps do not close the spinner; it
            // stays until the state changes, and only the pause effect above reaches the caller's
            // onDismissRequest.
            Dialog(
                onDismissRequest = { }
            ) {
                // The Box fills the dialog window so the card below can be centred in it.
                Box(
                    modifier = modifier.fillMaxSize()
                ) {
                    // Modifier order matters: the first 16.dp padding is a margin outside the
                    // clipped background, the second is inner padding inside the rounded card.
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .clip(
                                RoundedCornerShape(8.dp)
                            )
                            .background(AppTheme2.colors.dialogBackground)
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // No progress value is given, so the indicator spins indefinitely.
                        CircularProgressIndicator(
                            color = AppTheme2.colors.progressIndicator
                        )
                        // The colour is set on a copy of the body style, so the theme's typography
                        // is left unchanged.
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = AppTheme2.spacing.medium
                                ),
                            text = stringResource(R.string.progress_dialog_message),
                            style = AppTheme2.typography.body.copy(color = AppTheme2.colors.primaryText)
                        )
                    }
                }
            }
        }
    }

}
