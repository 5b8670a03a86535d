package recipe.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import errors.Flaggable
import app.recipe.edit.removeInvalidContent
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditNavigation
import app.recipeedit.RecipeEditorEvent
import recipe.edit.components.RecipeEditSection
import app.ui.extensions.toUserText
import c1.k_2
import com.torvera.android.analyticscontract.puree.logs.RecipeStepAttachmentType
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Video
import com.torvera.android.entity.recipe.EditRecipeBundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import recipe.edit.RecipeEditViewState.ProgressDialog
import ui.mentions.model.MentionEvent
import ui.mentions.model.MentionSuggestionsEffect
import ui.mentions.model.MentionSuggestionsViewState
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate

class RecipeEditComposeViewModel : ViewModel(), MentionEventHandler {

    private val bundle: EditRecipeBundle
    private val flaggable: Flaggable
    private val recipeEditorAnalytics: RecipeEditorAnalytics
    private val mentionsDelegate: MentionSuggestionsViewModelDelegate
    private val ioDispatcher: CoroutineDispatcher
    private val _viewState: MutableStateFlow<RecipeEditViewState>

    val effects: Flow<RecipeEditNavigation>
    private val processingVideos = MutableStateFlow<List<Video>>(emptyList())
    val readOnlyViewState: StateFlow<RecipeEditViewState>

    val nameField: k_2
    val cookingTimeField: k_2
    val servingsField: k_2
    val titleField: k_2
    val descriptionField: k_2

    val mentionSuggestionsViewState: Flow<MentionSuggestionsViewState>
        get() = mentionsDelegate.suggestionsViewState

    val mentionSuggestionsEffects: Flow<MentionSuggestionsEffect>
        get() = mentionsDelegate.suggestionsEffects

    /**
     * Only two pairings change state: attachment onto attachment swaps them, and attachment onto
     * an add-attachment slot moves it to that slot's step. Any other pairing is ignored.
     */
    private fun updateAttachment(viewEvent: RecipeEditorEvent.OnItemSwitched) {
        val itemFrom = viewEvent.from
        val itemTo = viewEvent.to

        when {
            itemFrom is RecipeEditSection.RecipeStepAttachment && itemTo is RecipeEditSection.RecipeStepAttachment -> {

                val type = when (itemFrom.stepAttachment) {
                    is StepAttachment.ImageStepAttachment -> RecipeStepAttachmentType.IMAGE.value
                    is StepAttachment.VideoStepAttachment -> RecipeStepAttachmentType.VIDEO.value
                }

                // Logged with the source attachment's type and the status read before the sections
                // change.
                recipeEditorAnalytics.logAddStepAttachment(_viewState.value.toRecipeStatus(), type)

                _viewState.update {
                    it.copy(
                        sections = swapAttachments(it.sections, itemFrom, itemTo)
                    )
                }
            }

            itemFrom is RecipeEditSection.RecipeStepAttachment && itemTo is RecipeEditSection.RecipeAddStepAttachment -> {

                val type = when (itemFrom.stepAttachment) {
                    is StepAttachment.ImageStepAttachment -> RecipeStepAttachmentType.IMAGE.value
                    is StepAttachment.VideoStepAttachment -> RecipeStepAttachmentType.VIDEO.value
                }

                recipeEditorAnalytics.logAddStepAttachment(_viewState.value.toRecipeStatus(), type)

                _viewState.update {
                    it.copy(
                        sections = moveAttachmentToStep(it.sections, itemFrom, itemTo.step)
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Runs on ioDispatcher and shows the Loading dialog first; every exit path sets progressDialog
     * back to None, including the early return when saving is not allowed.
     */
    private fun withPreparedRecipe(block: suspend (Recipe) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            _viewState.update { it.copy(progressDialog = ProgressDialog.Loading) }
            // Pending loads and an ongoing save must finish before the recipe is built
            loadingJobs.values.toList().joinAll()
            val canSave = checkCanSave()
            if (!canSave) {
                _viewState.update { it.copy(progressDialog = ProgressDialog.None) }
                return@launch
            }
            // Waits for any running save only after canSave passes, so a rejected attempt does not
            // block on it.
            saveJob?.join()

            val preparedRecipe = buildRecipe(_viewState.value)
                .removeInvalidContent()
                .let {
                    // Steps are merged with currentRecipeData only when the description has
                    // non-blank text; otherwise the cleaned recipe is used as built.
                    if (it.description.text.isNotBlank()) {
                        val mergedSteps = mergeSteps(currentRecipeData.steps, it.steps)
                        it.copy(steps = mergedSteps)
                    } else {
                        it
                    }
                }

            // A failure in block is caught and reported here instead of cancelling the coroutine,
            // so the reset below still runs.
            suspendRunCatching {
                block(preparedRecipe)
            }.onFailure { error ->
                errorListener.onError(error)
                // The flag only chooses which dialog shows the error; both carry the same user
                // text and canRetry.
                if (flaggable.isEnabled()) {
                    _viewState.update {
                        it.copy(
                            dialogsViewState = RecipeEditDialog.RecipeSaveFailedDialog(
                                error.toUserText(),
                                canRetry,
                            )
                        )
                    }
                } else {
                    _viewState.update { it.copy(dialogsViewState = RecipeEditDialog.RecipeSaveError(error.toUserText(), canRetry)) }
                }
            }
            // Reached after both success and failure.
            _viewState.update { it.copy(progressDialog = ProgressDialog.None) }
        }
    }

    private fun updateIngredientList(viewEvent: RecipeEditorEvent.OnLastIngredientNextButtonClicked) {
        _viewState.update {
            val updatedList = it.sections.toMutableList()
            // The list is copied inside update because the update lambda may run more than once;
            // mutating a fresh copy leaves the current state untouched.
            updatedList.insertItemAfterIngredient(isSeparateIngredientFormEnabled, viewEvent.ingredientId, viewEvent.initialText)
            it.copy(sections = updatedList)
        }
    }

    private fun updateStepList(viewEvent: RecipeEditorEvent.OnLastStepNextButtonClicked) {
        _viewState.update {
            val updatedList = it.sections.toMutableList()
            updatedList.addStepAfter(viewEvent.stepId, viewEvent.initialText)
            it.copy(sections = updatedList)
        }
    }

    /**
     * The checks run in order: an empty titleField first, then a missing main image, and only then
     * the publish flow.
     */
    private fun handlePublishClick() {
        if (titleField.i().toString().isEmpty()) {
            recipeEditorAnalytics.logAlreTroStoryPublishClick()
            _viewState.update { it.copy(dialogsViewState = RecipeEditDialog.PublishRecipeWithoutStoryDialog) }
        } else if (_viewState.value.recipeData.mainImage == null) {
            recipeEditorAnalytics.logAlreTroShow()
            _viewState.update { it.copy(dialogsViewState = RecipeEditDialog.PublishRecipeWithoutImageDialog(bundle.findMethod)) }
        } else {
            recipeEditorAnalytics.logTapPublish(buildRecipe(_viewState.value))
            // An unpublished recipe gets a publish confirmation; an already published one is asked
            // to save its changes instead.
            if (!_viewState.value.isRecipePublished) {
                viewModelScope.launch(ioDispatcher) {
                    val showImportedPublishDialog = suspendRunCatching {
                        checkImportedPublish()
                    }.onFailure { error ->
                        errorListener.onError(error)
                    }.getOrDefault(false)
                    // If the imported check fails, the error is reported and the result defaults
                    // to false, so the regular confirmation is shown.
                    if (showImportedPublishDialog) {
                        recipeEditorAnalytics.logPublishImportedRecipeDialogShow()
                        _viewState.update {
                            it.copy(dialogsViewState = RecipeEditDialog.PublishImportedRecipeConfirmationDialog)
                        }
                    } else {
                        _viewState.update { it.copy(dialogsViewState = RecipeEditDialog.PublishRecipeConfirmationDialog) }
                    }
                }
            } else {
                _viewState.update { it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges) }
            }
        }
    }

    private fun publishImportedRecipe() {
        recipeEditorAnalytics.logPublishRecipe()
        withPreparedRecipe { safeRecipe ->
            publishRecipe(safeRecipe)
        }
    }

    private fun discardDraft() {
        recipeEditorAnalytics.logDiscardDraft()
    }

    /**
     * Each event runs in its own coroutine on ioDispatcher; the returned Job lets callers wait for
     * it or cancel it.
     */
    fun submitViewEvent(viewEvent: RecipeEditorEvent): Job =
        viewModelScope.launch(ioDispatcher) { onEditorEvent(viewEvent) }

    override fun onMentionEvent(event: MentionEvent) {
        mentionsDelegate.onMentionEvent(event)
    }

    companion object
}
