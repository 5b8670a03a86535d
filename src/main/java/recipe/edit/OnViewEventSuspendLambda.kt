/*
 * Takes every recipe editor event from the view, starts a coroutine for it on viewModelScope and
 * dispatches it by type to one handler, so handlers may suspend and are cancelled when the
 * ViewModel is cleared. Events that carry data are passed whole to their handler, while the rest
 * trigger a handler with no arguments. Nothing orders one event against another: each call starts
 * its own coroutine.
 */
package recipe.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recipeedit.RecipeEditorEvent
import app.recipeedit.RecipeEditorEvent.*
import kotlinx.coroutines.launch

/**
 * Extends the AndroidX ViewModel, which supplies viewModelScope and ties every coroutine launched
 * here to this object's lifetime.
 */
class RecipeEditViewModel : ViewModel() {

    /**
     * Returns at once without waiting for the handler to finish. On the main thread the coroutine
     * runs right away until its first suspension point, so two quick events can both be in flight,
     * and a later event's handler may run before an earlier one that suspended.
     */
    fun onViewEvent(event: RecipeEditorEvent) {
        // Launching here, instead of making onViewEvent suspend, lets the view call it from plain
        // click and focus callbacks.
        viewModelScope.launch {
            // Branches with "is" test the event's type, so the handler receives it smart-cast with
            // its fields. Branches without "is" compare the event for equality with a single
            // object value. Some events share a handler: losing focus on the title and on the
            // story both request a draft save.
            when (event) {
                is onTitleFocusLost -> onSaveDraftRequested()
                is onStoryFocusLost -> onSaveDraftRequested()
                is onBackButtonClicked -> handleBackButtonClicked()
                is OnSaveButtonClicked -> handleSaveButtonClicked()
                is OnPublishButtonClicked -> handlePublishButtonClicked()
                is OnDeleteButtonClicked -> handleDeleteButtonClicked()
                is OnDeleteMainImageConfirmationButtonClicked -> loadRecipe()
                is OnMainImageSelected -> handleMainImageSelected(event)
                is onItemDraggedAndDropped -> handleRemoveEvent(event)
                is OnRecipeLinkedToIngredient -> handleRecipeLinkedToIngredient(event)
                is OnIngredientAddReferenceButtonClicked -> handleStepSave(event)
                is OnIngredientAddNewIngredientButtonClicked -> handleStepEvent(event)
                is OnIngredientDeleteIngredientButtonClicked -> handleStepMarkEvent(event)
                is OnLastIngredientNextButtonClicked -> handleTitleEvent(event)
                is OnSingleIngredientFocusLost -> handleSingleIngredientFocusLost(event)
                is OnIngredientSectionDeleteButtonClicked -> handleVideoEvent(event)
                is OnIngredientSectionAddNewIngredientButtonClicked -> handleAttachmentEvent(event)
                is OnAddIngredientButtonClicked -> handleAddIngredientButtonClicked(event)
                is OnAddIngredientSectionButtonClicked -> handleAddIngredientSectionButtonClicked(event)
                is OnLastStepNextButtonClicked -> handleServingsEvent(event)
                is OnStepAddReferenceButtonClicked -> handleStepAddReferenceButtonClicked(event)
                is OnStepDeleteLinkedRecipeButtonClicked -> handleStepDeleteLinkedRecipeButtonClicked(event)
                is OnStepAddNewStepButtonClicked -> handleStepAddNewStepButtonClicked(event)
                is OnStepDeleteStepButtonClicked -> handleStepDeleteStepButtonClicked(event)
                is OnRecipeLinkedToStep -> handleRecipeLinkedToStep(event)
                is onStepAddAttachmentClicked -> handleStepAddAttachmentClicked(event)
                is onStepAttachmentReplacementSelected -> handleStepAttachmentReplacementSelected(event)
                is onStepImagesSelected -> onRemoveIngredientEvent(event)
                is onStepAttachmentClicked -> handleStepAttachmentClicked(event)
                is onDeleteStepAttachment -> handleDeleteStepAttachment(event)
                is OnItemSwitched -> handleStoryEvent(event)
                is OnStepVideoSelected -> onStepEventReceived(event)
                // Matched by equality rather than by type, so this branch fires only for the
                // OnDismissDialog object, and its handler gets no event.
                OnDismissDialog -> handleDismissDialog()
                is OnPublishRecipeWithoutImageButtonClicked -> handlePublishRecipeWithoutImageButtonClicked(event)
                is OnCancelPublishRecipeWithoutImageButtonClicked -> handleCancelPublishRecipeWithoutImageButtonClicked()
                is OnAskToSaveRecipeChangesSaveButtonClicked -> handleAskToSaveRecipeChangesSaveButtonClicked()
                is OnDiscardChangesButtonClicked -> handleBackPressed()
                is OnAddStepButtonClicked -> handleAddStepButtonClicked()
                is OnDeleteIngredientSectionConfirmButtonClicked -> handleDeleteIngredientSectionConfirmButtonClicked()
                is OnDeleteIngredientConfirmButtonClicked -> handleDeleteIngredientConfirmButtonClicked(event)
                is OnDeleteStepConfirmButtonClicked -> onDeleteStepConfirmButtonClicked(event)
                is OnDeleteRecipeConfirmButtonClicked -> handleDeleteRecipeConfirmButtonClicked(event)
                is OnIngredientDeleteLinkedRecipeButtonClicked -> handleIngredientDeleteLinkedRecipeButtonClicked()
                // These three publish-imported-recipe events are object values matched by equality
                // and pass nothing to their handlers.
                OnPublishImportedRecipeDialogDismiss -> handlePublishImportedRecipeDialogDismissed()
                OnPublishImportedRecipeGuidelineLinkClicked -> handlePublishImportedRecipeGuidelineLinkClicked()
                OnPublishImportedRecipeButtonClicked -> handlePublishImportedRecipeButtonClicked()
                OnConflictDiscardButtonClicked -> handleConflictDiscardButtonClicked()
                is OnConflictApplyButtonClicked -> handleConflictApplyButtonClicked(event)
                // The increase is matched by equality, while the decrease branch below tests by
                // type; both reach handlers that take no arguments.
                OnIncreaseServingButtonClicked -> handleIncreaseServingButtonClicked()
                is OnDecreaseServingButtonClicked -> handleDecreaseServingButtonClicked()
                // A manual serving change passes no value to its handler.
                OnServingValueManuallyChanged -> handleServingValueManuallyChanged()
                OnPublishRecipeButtonClicked -> handlePublishRecipeButtonClicked()
                OnResetServingButtonClicked -> handleResetServingButtonClicked()
            }
        }
    }
}
