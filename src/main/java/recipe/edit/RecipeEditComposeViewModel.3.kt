package recipe.edit

import androidx.compose.foundation.text.input.TextFieldState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Video
import com.torvera.android.entity.recipe.EditRecipeBundle
import recipe.usecase.IngredientScaler
import app.recipeedit.RecipeEditDialog
import events.RecipeEditSingleEvent
import app.recipeedit.RecipeEditorEvent
import feature.toggle.FeatureToggleStore
import repository.image.UploadImageRepository
import app.repository.ingredient.IngredientRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import links.toRecipeLink
import app.crash.report.MessageErrorListener
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import errors.Flaggable
import app.events.EventPipelines
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import recipe.edit.components.RecipeEditSection
import app.coroutines.suspendRunCatching
import app.recipe.view.RecipeSectionValidator
import app.repository.video.UploadVideoRepository

class RecipeEditComposeViewModel(
    private val bundle: EditRecipeBundle,
    private val networkManager: Flaggable,
    private val recipeRepository: RecipeRepository,
    private val analytics: RecipeEditorAnalytics,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val featureTogglesRepository: FeatureToggleStore,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadVideoRepository: UploadVideoRepository,
    private val recipeValidator: RecipeSectionValidator,
    private val logger: MessageErrorListener,
    private val eventPipelines: EventPipelines,
    private val ingredientBulkConversionUseCase: IngredientScaler,
    private val ingredientRepository: IngredientRepository,
    private val mentionSuggestionsViewModelDelegate: MentionSuggestionsViewModelDelegate,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), MentionEventHandler {

    /**
     * Starts as two blank ingredients and two blank steps until replaced.
     */
    private var publishState: RecipeEditViewState.RecipeData = EMPTY_RECIPE_DATA

    private var draftJob: Job? = null
    private var saveJob: Job? = null
    /**
     * Holds at most one job per local id; a new entry for the same id replaces the old reference.
     */
    private val recipeIdToJob: MutableMap<LocalId, Job> = mutableMapOf()
    private var publishJob: Job? = null
    private var uploadJob: Job? = null
    private var validationJob: Job? = null

    private val videoProcessing = MutableStateFlow<List<Video>>(listOf())
    private val ingredientJobs = mutableMapOf<LocalId, Job>()
    private var recipeId: String = ""
    private var title: String = ""

    private val state = MutableStateFlow(
        RecipeEditViewState(
            topAppBarData = RecipeEditViewState.TopAppBarData(
                isPublishButtonEnabled = false,
                isSaveDraftButtonEnabled = true,
                isSaveButtonEnabled = false
            ),
            recipeData = RecipeEditViewState.RecipeData(),
            recipeEditItemList = emptyList(),
            displayState = emptyMap(),
            dialog = RecipeEditDialog.NoDialog,
            isSaveDraftButtonEnabled = false,
            isPublishButtonEnabled = false,
            progressDialogState = RecipeEditViewState.ProgressDialogState.None
        )
    )
    val viewState: StateFlow<RecipeEditViewState> = state
    private val effectFlow = MutableSharedFlow<RecipeEditSingleEvent>()
    /**
     * With the default replay of zero, an effect emitted while nothing collects is dropped.
     */
    val effects: Flow<RecipeEditSingleEvent> = effectFlow

    private val nameField = TextFieldState()
    private val descriptionField = TextFieldState()
    private val cookingTimeField = TextFieldState()
    private val adviceState = TextFieldState()
    private val publicState = TextFieldState()

    init {
        // Logged before loading starts, so it is counted even if loading fails.
        analytics.onEditorOpened()
        loadRecipe()
        observeEventPipelines()
        observeUploads()
        // This event is sent only when the bundle asks for it.
        if (bundle.hasExtraTracking) {
            analytics.onExtraTracking()
        }
    }

    private fun trackEditorAction() {
        analytics.onEditorAction()
    }

    private fun handleOnPublishRecipeButtonClicked() {
        runInCoroutine { publishRecipe(it) }
    }


    private fun handleOnPublishRecipeWithoutImageButtonClicked() {
        analytics.onPublishWithoutImageClicked()

        // When the save-draft button is enabled there are unsaved edits, so the user is asked to
        // save them instead of publishing.
        if (state.value.isSaveDraftButtonEnabled) {
            state.update {
                it.copy(dialog = RecipeEditDialog.AskToSaveRecipeChanges)
            }
        } else {
            viewModelScope.launch(ioDispatcher) {
                // If reading the processing list fails, the error is logged and publishing is
                // treated as not blocked, so it goes ahead.
                val isPublishBlocked = suspendRunCatching { videoProcessing.value.isNotEmpty() }
                    .getOrElse { error ->
                        logger.log(error)
                        false
                    }
                if (isPublishBlocked) {
                    analytics.onPublishBlocked()
                    state.update {
                        it.copy(dialog = RecipeEditDialog.PublishBlocked)
                    }
                } else {
                    // Publishing starts only when no video is still processing.
                    runInCoroutine { publishRecipe(it) }
                }
            }
        }
    }

    private fun handleRecipeLinkEvent(viewEvent: RecipeEditorEvent.OnRecipeLinkedToIngredient<*>) {
        val recipeLink = viewEvent.linkedData.toRecipeLink()
        trackRecipeLink(recipeLink)
        state.update {
            // update may run its lambda more than once under contention, so each run mutates a
            // fresh copy of the list and never the current snapshot.
            val updatedList = it.recipeEditItemList.toMutableList().apply {
                addLinkToIngredient(
                    viewEvent.ingredientId,
                    recipeLink
                )
            }
            it.copy(recipeEditItemList = updatedList)
        }
    }

    private fun handleRecipeLinkViewEvent(viewEvent: RecipeEditorEvent.OnRecipeLinkedToStep<*>) {
        val recipeLink = viewEvent.linkedData.toRecipeLink()
        trackRecipeLink(recipeLink)
        state.update {
            // Same rule as for ingredient links: mutate a fresh copy on each run of the update
            // lambda.
            val updatedList = it.recipeEditItemList.toMutableList().apply {
                addLinkToStep(viewEvent.stepId, recipeLink)
            }
            it.copy(recipeEditItemList = updatedList)
        }
    }

    private fun handleImageStepEvent(viewEvent: RecipeEditorEvent.OnStepAttachmentReplacementSelected) {
        // The picked uri is stored as the image url and flagged as coming from the device.
        val replaceImage = StepAttachment.ImageStepAttachment(
            image = Image(url = viewEvent.uri.toString(), isFromDevice = true),
            isFromPlainText = true
        )
        val newRecipeStepAttachment = RecipeEditSection.RecipeStepAttachment(
            stepAttachment = replaceImage
        )
        state.update {
            val recipeEditItems = state.value.recipeEditItemList.toMutableList()
            // Only the first step whose id matches is changed; with no match the list keeps its
            // items.
            recipeEditItems.withIndex()
                .find { (_, item) ->
                    item is RecipeEditSection.RecipeStep && item.id == viewEvent.stepId
                }?.let { (index, item) ->
                    val step = item as RecipeEditSection.RecipeStep
                    val updatedAttachments =
                        step.recipeValvaDor.map { attachment ->
                            if (attachment.stepAttachment.id == viewEvent.oldAttachmentId) {
                                newRecipeStepAttachment
                            } else {
                                attachment
                            }
                        }
                    recipeEditItems[index] =
                        step.copy(recipeValvaDor = updatedAttachments)
                }
            it.copy(recipeEditItemList = recipeEditItems)
        }
        // Runs after the state update whether or not a matching step was found.
        appendStepAttachment(newRecipeStepAttachment)
    }

    private fun handleOnSaveButtonClicked() {
        runInCoroutine {
            // The log is built from the state before saving starts.
            analytics.onSaveClicked(state.value.toRecipeEditLog())
            saveRecipe(it).restorePreviousRecipeState()
        }
    }

    // Polls every second until no video is processing; gives up after five minutes.
    private suspend fun awaitVideoProcessing(): Boolean = withTimeoutOrNull(5 * 60_000) {
        while (videoProcessing.value.isNotEmpty()) {
            delay(1000)
        }
        // Reached only once the processing list is empty.
        true
    } ?: false

    companion object {
        /**
         * Two blank ingredients and two blank steps.
         */
        private val EMPTY_RECIPE_DATA = RecipeEditViewState.RecipeData(
            ingredients = List(2) { Ingredient() },
            steps = List(2) { Step() }
        )
    }
}
