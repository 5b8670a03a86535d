/*
 * Renders the recipe editor's current modal dialog from a single dialog state value and turns the
 * user's choices back into editor events. The composable dispatches on the state's concrete case,
 * builds the matching dialog content, and wires its buttons to onViewEvent, to the caller's story
 * and link callbacks, or to a deep link to the service status page. It holds no state of its own,
 * so which dialog shows, and when it goes away, depends on the caller replacing dialogsViewState
 * after handling the emitted event, for example with NoDialog after OnDismissDialog.
 */
package recipe.edit.components

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.recipe.dialogs.AskToSaveRecipeChangesDialogContent
import app.recipe.dialogs.AskToSaveRecipeChangesErrorDialogContent
import app.recipe.dialogs.ConflictDialogContent
import app.recipe.dialogs.DeleteIngredientConfirmationDialogContent
import app.recipe.dialogs.DiscardChangesDialogContent
import app.recipe.dialogs.FieldMissingDialogContent
import app.recipe.dialogs.ProblemWithRecipeMainImageUploadDialogContent
import app.recipe.dialogs.PublishImportedRecipeConfirmationDialogContent
import app.recipe.dialogs.PublishRecipeConfirmationDialogContent
import app.recipe.dialogs.DeleteIngredientSectionConfirmationDialogContent
import app.recipe.dialogs.DeleteRecipeConfirmationDialogContent
import app.recipe.dialogs.DeleteStepConfirmationDialogContent
import app.recipe.dialogs.PublishRecipeWithoutImageDialogContent
import app.recipe.dialogs.PublishRecipeWithoutStoryDialogContent
import app.recipe.dialogs.SaveRecipeErrorDialogContent
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditDialog.*
import app.recipeedit.RecipeEditorEvent
import app.recipeedit.RecipeEditorEvent.*
import com.sellevik.android.recipe.search.restoftheworld.R as Res
import app.ui.extensions.resolveText
import app.util2.DeepLinkOpener

/**
 * Takes context and resources from LocalContext by default. They are read only by the two neutral
 * buttons, which resolve the service status deep link string and open it with DeepLinkOpener, and
 * by DiscardChanges to resolve its error message text.
 */
@Composable
fun RecipeEditDialogsContent(
    dialogsViewState: RecipeEditDialog,
    onViewEvent: (RecipeEditorEvent) -> Unit,
    onAddStoryButtonClicked: () -> Unit,
    onLinkClicked: (String) -> Unit,
    context: Context = LocalContext.current,
    resources: Resources = LocalContext.current.resources
) {
    // Every dialog below uses this as its dismiss path, so tapping outside or pressing back always
    // ends in OnDismissDialog. Several dialogs also reuse it for a cancel or keep-editing button,
    // which therefore sends the same event as a plain dismiss.
    val onDismiss: () -> Unit = { onViewEvent(OnDismissDialog) }
    // Cases that carry data pass it into the event at click time from the state captured in this
    // composition: a ShowDeleteIngredientDialog holding localId 7 sends
    // OnDeleteIngredientConfirmButtonClicked(7), and ProblemWithRecipeMainImageUpload's positive
    // button resends OnMainImageSelected with its stored image URI and focus option. The
    // imported-recipe publish dialog emits OnPublishImportedRecipeDialogDismiss before
    // OnDismissDialog on cancel and dismiss, and it reports the guideline link event before
    // handing the URL to onLinkClicked. The story prompt's positive button calls
    // onAddStoryButtonClicked directly and emits no editor event.
    when (dialogsViewState) {
        is ShowDeleteRecipeConfirmationDialog -> DeleteRecipeConfirmationDialogContent(
            isPublished = dialogsViewState.hasValrilia,
            onPositiveButtonClicked = { onViewEvent(OnDeleteRecipeConfirmButtonClicked) },
            onNegativeButtonClicked = onDismiss,
            onDismissRequest = onDismiss,
        )

        is DiscardChanges -> DiscardChangesDialogContent(
            errorMessage = context.resolveText(dialogsViewState.errorMessage),
            isForRecipeChanges = dialogsViewState.isEnableShowServiceStatusPageLink,
            onPositiveButtonClicked = onDismiss,
            onNegativeButtonClicked = { onViewEvent(OnDiscardChangesButtonClicked) },
            onNeutralButtonClicked = {
                DeepLinkOpener.openUrl(context, resources.getString(Res.string.service_status_page_deep_link))
            },
            onDismissRequest = onDismiss,
        )

        is ShowDeleteIngredientDialog -> DeleteIngredientConfirmationDialogContent(
            onPositiveButtonClicked = {
                onViewEvent(
                    OnDeleteIngredientConfirmButtonClicked(
                        dialogsViewState.localId,
                    ),
                )
            },
            onNegativeButtonClicked = onDismiss,
            onDismissRequest = onDismiss,
        )

        is ShowDeleteStepDialog -> DeleteIngredientSectionConfirmationDialogContent(
            onPositiveButtonClicked = {
                onViewEvent(
                    OnDeleteIngredientSectionConfirmButtonClicked(
                        dialogsViewState.localId,
                    ),
                )
            },
            onNegativeButtonClicked = onDismiss,
            onDismissRequest = onDismiss,
        )

        is ShowDeleteStepImageDialog -> DeleteStepConfirmationDialogContent(
            onPositiveButtonClicked = {
                onViewEvent(
                    OnDeleteStepConfirmButtonClicked(
                        dialogsViewState.localId,
                    ),
                )
            },
            onNegativeButtonClicked = onDismiss,
            onDismissRequest = onDismiss,
        )

        is ShowFieldMissingDialog -> {
            // Offers no positive or negative handlers, so the only way out of this dialog is the
            // dismiss request. missingParts is passed through unchanged for the content to show.
            FieldMissingDialogContent(
                missingParts = dialogsViewState.missingParts,
                onDismissRequest = onDismiss,
            )
        }

        is ProblemWithRecipeMainImageUpload ->
            ProblemWithRecipeMainImageUploadDialogContent(
                onPositiveButtonClicked = {
                    onViewEvent(
                        OnMainImageSelected(
                            dialogsViewState.imageUri,
                            dialogsViewState.focusOption,
                        ),
                    )
                },
                onNegativeButtonClicked = onDismiss,
                onDismissRequest = onDismiss,
            )

        // Composes nothing, so a dialog shown in the previous composition disappears once the
        // state becomes NoDialog.
        NoDialog -> {
            // no UI
        }

        is PublishRecipeConfirmationDialog ->
            PublishRecipeConfirmationDialogContent(
                onPositiveButtonClicked = { onViewEvent(OnPublishRecipeButtonClicked) },
                onNegativeButtonClicked = { onDismiss() },
                onDismissRequest = { onDismiss() },
            )

        is PublishImportedRecipeConfirmationDialog ->
            PublishImportedRecipeConfirmationDialogContent(
                onPositiveButtonClicked = { onViewEvent(OnPublishImportedRecipeButtonClicked) },
                onNegativeButtonClicked = {
                    onViewEvent(OnPublishImportedRecipeDialogDismiss)
                    onDismiss()
                },
                onLinkClicked = { url ->
                    onViewEvent(OnPublishImportedRecipeGuidelineLinkClicked)
                    onLinkClicked(url)
                },
                onDismissRequest = {
                    onViewEvent(OnPublishImportedRecipeDialogDismiss)
                    onDismiss()
                },
            )

        is PublishRecipeWithoutStoryDialog ->
            PublishRecipeWithoutStoryDialogContent(
                onPositiveButtonClicked = onAddStoryButtonClicked,
                onDismissRequest = onDismiss,
            )

        is PublishRecipeWithoutImageDialog -> PublishRecipeWithoutImageDialogContent(
            onPositiveButtonClicked = { onViewEvent(OnPublishRecipeWithoutImageButtonClicked) },
            onNegativeButtonClicked = { onViewEvent(OnCancelPublishRecipeWithoutImageButtonClicked) },
            onDismissRequest = onDismiss,
        )

        is RecipeSaveError -> SaveRecipeErrorDialogContent(
            showExtraInfo = dialogsViewState.isEnableShowServiceStatusPageLink,
            onPositiveButtonClicked = onDismiss,
            onNegativeButtonClicked = { onViewEvent(OnDiscardChangesButtonClicked) },
            onNeutralButtonClicked = {
                DeepLinkOpener.openUrl(context, resources.getString(Res.string.service_status_page_deep_link))
            },
            onDismissRequest = onDismiss,
        )

        is ShowConflictDialog -> ConflictDialogContent(
            onPositiveButtonClicked = { onViewEvent(OnConflictApplyButtonClicked) },
            onNegativeButtonClicked = { onViewEvent(OnConflictDiscardButtonClicked) },
            onDismissRequest = onDismiss,
            recipeName = dialogsViewState.recipeName
        )

        // Unlike the error variant below, the positive button requests a save with
        // OnAskToSaveRecipeChangesSaveButtonClicked rather than just closing the dialog.
        AskToSaveRecipeChanges -> AskToSaveRecipeChangesDialogContent(
            onPositiveButtonClicked = { onViewEvent(OnAskToSaveRecipeChangesSaveButtonClicked) },
            onNegativeButtonClicked = { onViewEvent(OnDiscardChangesButtonClicked) },
            onDismissRequest = onDismiss
        )

        // The positive button only closes the dialog, while the negative one sends
        // OnDiscardChangesButtonClicked. That is the same event sent by the negative buttons of
        // DiscardChanges, RecipeSaveError and AskToSaveRecipeChanges.
        AskToErrorRecipeChanges -> AskToSaveRecipeChangesErrorDialogContent(
            onPositiveButtonClicked = onDismiss,
            onNegativeButtonClicked = { onViewEvent(OnDiscardChangesButtonClicked) },
            onDismissRequest = onDismiss
        )
    }
}
