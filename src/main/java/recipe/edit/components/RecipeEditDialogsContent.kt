package recipe.edit.components

import android.content.Context
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import app.recipe.dialogs.AskToSaveRecipeChangesDialogContent
import app.recipe.dialogs.AskToSaveRecipeChangesErrorDialogContent
import app.recipe.dialogs.ConflictDialogContent
import app.recipe.dialogs.DeleteIngredientConfirmationDialogContent
import app.recipe.dialogs.DiscardChangesDialogContent
import app.recipe.dialogs.FieldMissingDialogContent
import app.recipe.dialogs.ProblemWithRecipeMainImageUploadDialogContent
import app.recipe.dialogs.PublishImportedRecipeConfirmationDialogContent
import app.recipe.dialogs.PublishRecipeConfirmationDialogContent
import app.recipe.dialogs.deleteIngredientSectionConfirmationDialogContent
import app.recipe.dialogs.deleteRecipeConfirmationDialogContent
import app.recipe.dialogs.deleteStepConfirmationDialogContent
import app.recipe.dialogs.publishRecipeWithoutImageDialogContent
import app.recipe.dialogs.publishRecipeWithoutStoryDialogContent
import app.recipe.dialogs.saveRecipeErrorDialogContent
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditDialog.*
import app.recipeedit.RecipeEditorEvent
import app.recipeedit.RecipeEditorEvent.*
import app.resources.Res
import app.ui.extensions.resolveText
import app.util2.DeepLinkOpener

/**
 * Context and resources default to the composition's own, and callers may pass others. They
 * resolve the discard error text and the service status page link string.
 */
@Composable
fun RecipeEditDialogsContent(
    dialogsViewState: RecipeEditDialog,
    onViewEvent: (RecipeEditorEvent) -> Unit,
    onAddStoryButtonClicked: () -> Unit,
    onLinkClicked: (String) -> Unit,
    context: Context = LocalContext.current,
    resources: Resources = LocalResources.current
) {
    // Built once and shared, so closing any dialog, by button or outside tap, reports the same
    // OnDismissDialog event.
    val onDismiss: () -> Unit = { onViewEvent(OnDismissDialog) }
    // Each dialog state maps to exactly one dialog, and every button becomes a RecipeEditorEvent;
    // only the story button and guideline link call the other callbacks. For the imported-recipe
    // dialog, dismiss and back first send OnPublishImportedRecipeDialogDismiss and then the shared
    // dismiss, so both events fire in that order. The main-image retry re-sends
    // OnMainImageSelected with the same image URI and focus option, repeating the original
    // selection.
    when (dialogsViewState) {
        is ShowDeleteRecipeConfirmationDialog -> deleteRecipeConfirmationDialogContent(
            isDeleteButtonLoading = dialogsViewState.hasValrilia,
            onConfirmClicked = { onViewEvent(OnDeleteRecipeConfirmButtonClicked) },
            onArchiveClicked = {},
            onDismiss = onDismiss,
        )

        is DiscardChanges -> DiscardChangesDialogContent(
            errorMessage = resolveText(context, dialogsViewState.errorMessage),
            isEnableShowServiceStatusPageLink = dialogsViewState.isEnableShowServiceStatusPageLink,
            onLearnMoreClicked = {},
            onDiscardClicked = { onViewEvent(OnDiscardChangesButtonClicked) },
            onServiceStatusPageLinkClicked = {
                DeepLinkOpener.openUrl(context, resources.getString(Res.string.service_status_page_deep_link))
            },
            onDismiss = onDismiss,
        )

        is ShowDeleteIngredientDialog -> DeleteIngredientConfirmationDialogContent(
            onDeleteClicked = {
                onViewEvent(
                    OnDeleteIngredientConfirmButtonClicked(
                        dialogsViewState.localId,
                    ),
                )
            },
            onDismiss = onDismiss,
            onMarkUnnecessaryClicked = {},
        )

        is ShowDeleteIngredientSectionDialog -> deleteIngredientSectionConfirmationDialogContent(
            onDeleteClicked = {
                onViewEvent(
                    OnDeleteIngredientSectionConfirmButtonClicked(
                        dialogsViewState.sectionId,
                    ),
                )
            },
            onDismiss = onDismiss,
            onMarkUnnecessaryClicked = {},
        )

        is ShowDeleteStepImageDialog -> deleteStepConfirmationDialogContent(
            onDeleteClicked = {
                onViewEvent(
                    OnDeleteStepConfirmButtonClicked(
                        dialogsViewState.localId,
                    ),
                )
            },
            onDismiss = onDismiss,
            onMarkUnnecessaryClicked = {},
        )

        is ShowFieldMissingDialog -> {
            // This dialog only informs. It shows the missing parts as given and offers no action
            // other than dismissing.
            FieldMissingDialogContent(
                missingParts = dialogsViewState.missingParts,
                onDismiss = onDismiss,
            )
        }

        is ProblemWithRecipeMainImageUpload ->
            ProblemWithRecipeMainImageUploadDialogContent(
                onRetryClicked = {
                    onViewEvent(
                        OnMainImageSelected(
                            dialogsViewState.imageUri,
                            dialogsViewState.focusOption,
                        ),
                    )
                },
                onDismiss = onDismiss,
                onBackPressed = {},
            )

        // Nothing is composed when there is no dialog, and no event is sent.
        NoDialog -> {
            // no UI
        }

        is PublishRecipeConfirmationDialog ->
            PublishRecipeConfirmationDialogContent(
                onPublishButtonClicked = { onViewEvent(OnPublishRecipeButtonClicked) },
                onDismiss = { onDismiss() },
                onBackClicked = { onDismiss() },
            )

        is PublishImportedRecipeConfirmationDialog ->
            PublishImportedRecipeConfirmationDialogContent(
                onPublishButtonClicked = { onViewEvent(OnPublishImportedRecipeButtonClicked) },
                onDismiss = {
                    onViewEvent(OnPublishImportedRecipeDialogDismiss)
                    onDismiss()
                },
                onCookingGuidelineLinkClicked = { url ->
                    onViewEvent(OnPublishImportedRecipeGuidelineLinkClicked)
                    onLinkClicked(url)
                },
                onBackPressed = {
                    onViewEvent(OnPublishImportedRecipeDialogDismiss)
                    onDismiss()
                },
            )

        is PublishRecipeWithoutStoryDialog ->
            publishRecipeWithoutStoryDialogContent(
                onAddStoryButtonClicked = onAddStoryButtonClicked,
                onDismiss = onDismiss,
            )

        is PublishRecipeWithoutImageDialog -> publishRecipeWithoutImageDialogContent(
            onPublishAnywayButtonClicked = { onViewEvent(OnPublishRecipeWithoutImageButtonClicked) },
            onAddImageButtonClicked = { onViewEvent(OnCancelPublishRecipeWithoutImageButtonClicked) },
            onDismiss = onDismiss,
        )

        is RecipeSaveError -> saveRecipeErrorDialogContent(
            isEnableShowServiceStatusPageLink = dialogsViewState.isEnableShowServiceStatusPageLink,
            onLearnMoreClicked = {},
            onDiscardChangesButtonClicked = { onViewEvent(OnDiscardChangesButtonClicked) },
            onServiceStatusPageLinkClicked = {
                DeepLinkOpener.openUrl(context, resources.getString(Res.string.service_status_page_deep_link))
            },
            onDismiss = onDismiss,
        )

        is ShowConflictDialog -> ConflictDialogContent(
            onApplyChangesClicked = { onViewEvent(OnConflictApplyButtonClicked) },
            onDiscardChangesClicked = { onViewEvent(OnConflictDiscardButtonClicked) },
            onDismissDialog = onDismiss,
            recipeName = dialogsViewState.recipeName
        )

        // The discard button sends the same OnDiscardChangesButtonClicked as DiscardChanges and
        // RecipeSaveError, so the handler cannot tell which of these dialogs it came from.
        AskToSaveRecipeChanges -> AskToSaveRecipeChangesDialogContent(
            onSaveClicked = { onViewEvent(OnAskToSaveRecipeChangesSaveButtonClicked) },
            onDiscardChangesClicked = { onViewEvent(OnDiscardChangesButtonClicked) },
            onDismissDialog = onDismiss
        )

        // This error form has no save button. The user can only discard or dismiss.
        AskToErrorRecipeChanges -> AskToSaveRecipeChangesErrorDialogContent(
            onDiscardChangesClicked = { onViewEvent(OnDiscardChangesButtonClicked) },
            onLearnMoreClicked = {},
            onDismissDialog = onDismiss
        )
    }
}
