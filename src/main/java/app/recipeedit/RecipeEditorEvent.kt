/*
 * Defines the closed set of user actions the recipe editor can receive, as subclasses of one
 * sealed class, so the compiler can check a `when` over these events for exhaustiveness. Actions
 * that need no data are data objects, which are singletons with a readable toString. Actions tied
 * to one item carry the LocalId of that ingredient, step, section or attachment, plus any URIs,
 * indices or original text the handler needs. Events hold no state and need no particular call
 * order; they only carry values from the sender to the consumer.
 */
package app.recipeedit

import android.os.Parcelable
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.StepAttachment
import java.net.URI
import recipe.edit.components.RecipeEditSection.RecipeEditAction

sealed class RecipeEditorEvent {

    data object OnBackButtonClicked : RecipeEditorEvent()

    /**
     * Carries both the previous and the new RecipeEditAction, so a handler sees the whole
     * transition and not just the target.
     */
    data class OnItemSwitched(val from: RecipeEditAction, val to: RecipeEditAction) : RecipeEditorEvent()

    /**
     * Indices are plain Ints with no range check here, so a consumer must check them against the
     * current list, and equal indices are a possible no-op move.
     */
    data class OnItemDraggedAndDropped(val fromIndex: Int, val toIndex: Int) : RecipeEditorEvent()

    data object OnPublishButtonClicked : RecipeEditorEvent()

    data object OnSaveButtonClicked : RecipeEditorEvent()

    /**
     * Pairs the ingredient id with the text field's original value, so a handler can compare it
     * with the current value once focus leaves.
     */
    data class OnSingleIngredientFocusLost(val ingredientId: LocalId, val textFieldOriginalValue: String) : RecipeEditorEvent()

    data object OnTitleFocusLost : RecipeEditorEvent()

    data object OnStoryFocusLost : RecipeEditorEvent()

    /**
     * initialText is nullable, so the handler must accept a step that had no starting text.
     */
    data class OnLastStepNextButtonClicked(val stepId: LocalId, val initialText: String?) : RecipeEditorEvent()

    data class OnLastIngredientNextButtonClicked(val ingredientId: LocalId, val initialText: String?) : RecipeEditorEvent()

    data class OnStepAttachmentClicked(val stepId: LocalId, val stepAttachment: StepAttachment) : RecipeEditorEvent()

    data class OnStepDeleteLinkedRecipeButtonClicked(val stepId: LocalId, val via: LegacyVia) : RecipeEditorEvent()

    data class OnStepDeleteStepButtonClicked(val stepId: LocalId) : RecipeEditorEvent()

    data class OnStepAddNewStepButtonClicked(val ingredientId: LocalId) : RecipeEditorEvent()

    data class OnStepAddReferenceButtonClicked(val stepId: LocalId) : RecipeEditorEvent()

    data object OnDecreaseServingButtonClicked : RecipeEditorEvent()

    data object OnIncreaseServingButtonClicked : RecipeEditorEvent()

    data object OnServingValueManuallyChanged : RecipeEditorEvent()

    data class OnIngredientAddNewIngredientButtonClicked(val ingredientId: LocalId) : RecipeEditorEvent()

    data class OnIngredientAddReferenceButtonClicked(val ingredientId: LocalId) : RecipeEditorEvent()

    data class OnIngredientSectionAddNewIngredientButtonClicked(val ingredientId: LocalId) : RecipeEditorEvent()

    /**
     * Generic over any Parcelable, so the sender picks the payload type. Because of type erasure,
     * a `when` branch can only match OnRecipeLinkedToIngredient<*> and must cast linkedData
     * itself.
     */
    data class OnRecipeLinkedToIngredient<T : Parcelable>(val ingredientId: LocalId, val linkedData: T) : RecipeEditorEvent()

    data class OnRecipeLinkedToStep<T : Parcelable>(val stepId: LocalId, val linkedData: T) : RecipeEditorEvent()

    data class OnStepAddAttachmentClicked(val stepId: LocalId) : RecipeEditorEvent()

    /**
     * Unlike OnStepVideoSelected, both the new uri and the id of the attachment being replaced are
     * required here.
     */
    data class OnStepAttachmentReplacementSelected(val uri: URI, val stepId: LocalId, val oldAttachmentId: LocalId) : RecipeEditorEvent()

    data class OnDeleteStepAttachment(val stepId: LocalId, val stepAttachment: StepAttachment) : RecipeEditorEvent()

    data class OnStepImagesSelected(val uris: List<URI>, val stepId: LocalId) : RecipeEditorEvent()

    /**
     * Both uri and oldAttachmentId are nullable, so this one event covers a video with no
     * attachment to replace as well as a null uri. The handler must branch on which values are
     * null.
     */
    data class OnStepVideoSelected(val uri: URI?, val stepId: LocalId, val oldAttachmentId: LocalId?) : RecipeEditorEvent()

    /**
     * A null insertAtIndex means no position was given, so the handler chooses where the
     * ingredient goes.
     */
    data class OnAddIngredientButtonClicked(val insertAtIndex: Int?) : RecipeEditorEvent()

    data class OnAddIngredientSectionButtonClicked(val insertAtIndex: Int?) : RecipeEditorEvent()

    data class OnIngredientValueManuallyChanged(val ingredientId: LocalId) : RecipeEditorEvent()

    data class OnIngredientDeleteIngredientButtonClicked(val ingredientId: LocalId) : RecipeEditorEvent()

    data class OnIngredientSectionDeleteButtonClicked(val sectionId: LocalId) : RecipeEditorEvent()

    data class OnIngredientDeleteLinkedRecipeButtonClicked(val ingredientId: LocalId, val via: LegacyVia) : RecipeEditorEvent()

    data object OnAddStepButtonClicked : RecipeEditorEvent()

    data class OnDeleteStepConfirmButtonClicked(val stepId: LocalId) : RecipeEditorEvent()

    data object OnAskToSaveRecipeChangesSaveButtonClicked : RecipeEditorEvent()

    data object OnDiscardChangesButtonClicked : RecipeEditorEvent()

    data object OnDismissDialog : RecipeEditorEvent()

    data object OnDeleteButtonClicked : RecipeEditorEvent()

    data object OnDeleteRecipeConfirmButtonClicked : RecipeEditorEvent()

    /**
     * focusOption may be null, so the handler needs a rule for an image selected without a focus
     * option.
     */
    data class OnMainImageSelected(val imageUri: URI, val focusOption: Image.FocusOption?) : RecipeEditorEvent()

    data object OnDeleteMainImageConfirmationButtonClicked : RecipeEditorEvent()

    data object OnPublishRecipeWithoutImageButtonClicked : RecipeEditorEvent()

    data object OnCancelPublishRecipeWithoutImageButtonClicked : RecipeEditorEvent()

    data object OnConflictApplyButtonClicked : RecipeEditorEvent()

    data object OnConflictDiscardButtonClicked : RecipeEditorEvent()

    data object OnPublishImportedRecipeButtonClicked : RecipeEditorEvent()

    data object OnPublishImportedRecipeDialogDismiss : RecipeEditorEvent()

    data object OnPublishRecipeButtonClicked : RecipeEditorEvent()

    data object OnPublishImportedRecipeGuidelineLinkClicked : RecipeEditorEvent()

    data class OnDeleteIngredientConfirmButtonClicked(val ingredientId: LocalId) : RecipeEditorEvent()

    /**
     * Keyed by sectionId rather than ingredientId, matching
     * OnIngredientSectionDeleteButtonClicked, which precedes this confirmation.
     */
    data class OnDeleteIngredientSectionConfirmButtonClicked(val sectionId: LocalId) : RecipeEditorEvent()
}
