package recipe.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.analyticscontract.puree.logs.RecipeStatus
import com.torvera.android.entity.Image
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Text
import com.torvera.android.entity.Video
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.recipe.renderFormat
import dispatchers.DispatcherProvider
import app.recipeedit.RecipeEditDialog
import editor.RecipeEditDialogState
import app.recipeedit.RecipeEditorEvent
import app.ui.extensions.toUserText
import input.TextInputState
import items.RecipeEditItem
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.mentions.suggestions.MentionEventHandler
import network.ConnectivityChecker
import numbers.parsePrice
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import repository.toRecipeFields
import result.runSuspendCatching
import validation.RecipeFieldValidator

internal class RecipeEditComposeViewModel(
    private val bundle: EditRecipeBundle,
    private val connectivityChecker: ConnectivityChecker,
    private val recipeRepository: RecipeRepository,
    private val analytics: RecipeEditorAnalytics,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val dispatcherProvider: DispatcherProvider,
    private val cookbookMapper: RecipeFieldValidator,
    private val dispatcher: CoroutineDispatcher
) :
    ViewModel(),
    MentionEventHandler {

    companion object

    private lateinit var recipeData: RecipeEditViewState.RecipeData

    private val processingVideos = MutableStateFlow<List<Video>>(emptyList())
    /**
     * LinkedHashMap keeps the jobs in the order they were added.
     */
    private val videoJobs: MutableMap<LocalId, Job> = LinkedHashMap()
    private val state = MutableStateFlow(RecipeEditViewState())
    val publicState: StateFlow<RecipeEditViewState> = state.asStateFlow()
    private val viewEffects = MutableSharedFlow<RecipeEditDialog>()
    val viewEffectFlow: Flow<RecipeEditDialog> = viewEffects
    private val servingInputState = TextInputState()

    private fun addStep() {
        analytics.logEvent(state.value.recipeStatus, RecipeEditorLog.Event.ADD_STEP)
        // A new step goes right before the add-step item
        val index = publicState.value.recipeEditItemList.indexOfFirst { it is RecipeEditItem.AddStepButton }
        state.update {
            val newList = it.recipeEditItemList.toMutableList()
            newList.add(index, RecipeEditItem.Step.create("", emptyList()))

            it.copy(recipeEditItemList = newList)
        }
    }

    private suspend fun handleVideoProcessing(): Boolean {
        val videos = processingVideos.value
        if (videos.isEmpty()) {
            // With no videos processing, there is nothing to wait for.
            return true
        }

        // Waiting alone is not enough; attachment is checked below as well.
        val allDone = awaitVideoProcessing()

        // Videos without an id are dropped here, so they never block the check below.
        val processingIds: Set<String> = videos
            .mapNotNull { it.id }
            .toSet()

        val allMediaIds: Set<String> = getStepMediaAttachments(state.value.recipeEditItemList)
            .flatMap { it.attachments }
            .filterIsInstance<StepAttachment.VideoStepAttachment>()
            .mapNotNull { it.video?.id }
            .toSet()

        // Every processing video must still be attached to a step
        val allProcessed = processingIds.all { it in allMediaIds }

        // Both conditions must hold. Otherwise the processing dialog is emitted and false is
        // returned.
        return if (allDone && allProcessed) {
            true
        } else {
            viewEffects.emit(RecipeEditDialog.ProcessingVideos(Text.resource(R.string.processing)))
            false
        }
    }

    private fun addIngredient(viewEvent: RecipeEditorEvent.OnAddIngredientButtonClicked) {
        analytics.logEvent(state.value.recipeStatus, RecipeEditorLog.Event.ADD_INGREDIENT)

        state.update {
            val newList = it.recipeEditItemList.toMutableList()
            // An index supplied by the event takes priority over the computed one.
            val index = viewEvent.insertAtIndex ?: findInsertionIndex(newList)
            newList.insertItemAfterIndex(
                isSeparateIngredientsEnabled = isSeparateIngredientFormEnabled(),
                itemIndex = index,
                serving = null
            )

            it.copy(recipeEditItemList = newList)
        }
    }

    private fun addIngredientHeadline(viewEvent: RecipeEditorEvent.OnAddIngredientSectionButtonClicked) {
        analytics.logEvent(state.value.recipeStatus, RecipeEditorLog.Event.ADD_INGREDIENT_HEADLINE)

        state.update {
            val newList = it.recipeEditItemList.toMutableList()
            val index = viewEvent.insertAtIndex ?: findInsertionIndex(newList)
            // The headline goes just after the chosen index, not at it.
            val newIndex = index + 1
            newList.add(newIndex, RecipeEditItem.IngredientHeadline.create())

            it.copy(recipeEditItemList = newList)
        }
    }

    private fun updateIngredientConverter(getUpdatedConverter: (IngredientConverter) -> IngredientConverter) {
        // Both the converter and the parsed current serving are needed. If either is missing, the
        // converter update is dropped.
        val initialConverter = state.value.recipeData.servingConverter ?: return
        val initialServingFactor = recipeData.serving.parsePrice() ?: return
        val updatedConverter = getUpdatedConverter(initialConverter)
        val updatedServing = updatedConverter.renderFormat()
        // If the serving field already shows the rendered value, nothing changes, so the serving
        // update is skipped.
        if (servingInputState.text.toString() == updatedServing) return

        // A multiplier converter never changes the serving. For the other kinds, a null factor
        // also ends the update here.
        val newServingFactor = when (updatedConverter) {
            is IngredientConverter.IngredientConverterConstant -> {
                // The serving factor for a constant converter is the midpoint of its first and
                // last amounts, kept to 3 decimals with HALF_UP rounding. For example, amounts 2
                // and 5 give 3.500.
                val amounts = updatedConverter.amounts
                (amounts.first() + amounts.last()).divide(BigDecimal(2), 3, RoundingMode.HALF_UP)
            }

            is IngredientConverter.IngredientConverterUniformScale -> updatedServing.parsePrice()
            is IngredientConverter.IngredientConverterMultiplier -> return
        } ?: return
        // The old and new serving factors are both passed so the change can be worked out from the
        // ratio between them.
        updateServing(updatedServing, initialServingFactor, newServingFactor, updatedConverter)
    }

    private fun removeMainPhoto() {
        analytics.logEvent(state.value.recipeStatus, RecipeEditorLog.Event.REMOVE_MAIN_PHOTO)
        state.update { it.copy(recipeData = it.recipeData.copy(mainImage = Image.empty())) }
        // The state is read after the update, but the update only touches the main image.
        analytics.logRemoveMainPhoto(if (state.value.isRecipePublished) RecipeStatus.IS_MINE_PUBLIC else RecipeStatus.IS_MINE_PRIVATE)
    }

    private var imageUploadJob2: Job? = null
    private fun handleUpdateRecipeImage(viewEvent: RecipeEditorEvent.OnMainImageSelected) {
        if (connectivityChecker.isConnected()) {
            // Any earlier upload is cancelled, so its result cannot overwrite the image picked
            // later.
            imageUploadJob2?.cancel()
            imageUploadJob2 = viewModelScope.launch(dispatcher) {
                runSuspendCatching {
                    uploadImage(viewEvent.imageUri, viewEvent.focusOption)
                }.fold(
                    onSuccess = { image ->
                        analytics.logAddMainPhoto(if (state.value.isRecipePublished) RecipeStatus.IS_MINE_PUBLIC else RecipeStatus.IS_MINE_PRIVATE)
                        analytics.logEvent(state.value.recipeStatus, RecipeEditorLog.Event.ADD_MAIN_PHOTO)
                        state.update {
                            // The uploaded image keeps the current image's uri and local-load
                            // flag, so the picked picture can still be shown from local storage.
                            val currentImage = it.recipeData.mainImage
                            it.copy(
                                recipeData = it.recipeData.copy(
                                    mainImage = image.copy(
                                        uri = currentImage?.uri,
                                        shouldLoadFromLocal = currentImage != null && currentImage.shouldLoadFromLocal
                                    )
                                )
                            )
                        }
                    },
                    onFailure = { error ->
                        state.update {
                            // On failure the main image is cleared, and the dialog keeps the uri
                            // and focus option so the same upload can be offered again.
                            it.copy(
                                recipeData = it.recipeData.copy(mainImage = Image.empty()),
                                dialogsViewState = RecipeEditDialogState.ProblemWithRecipeMainImageUpload(
                                    viewEvent.focusOption,
                                    viewEvent.imageUri,
                                    error.toUserText()
                                )
                            )
                        }
                    }
                )
            }
        } else {
            // When offline, no upload starts and only the error dialog is shown.
            state.update {
                it.copy(
                    dialogsViewState = RecipeEditDialogState.ApplyServiceStatusChangesDialog(
                        Text.resource(R.string.error),
                        shouldShowServiceStatusLink()
                    )
                )
            }
        }
    }

    private fun handleOnAskToSaveRecipeChangesSaveButtonClicked() {
        analytics.logEvent(state.value.recipeStatus, RecipeEditorLog.Event.SAVE_AND_CLOSE)
        val fieldMissing = cookbookMapper.checkMissingFields(buildRecipe(state.value).toRecipeFields())
        // Only fields mapped to true count as missing.
        val filteredMap = fieldMissing.filterValues { it }.keys.toList()
        // Missing fields block saving only for a published recipe. An unpublished one is saved and
        // closed anyway.
        if (state.value.isRecipePublished && filteredMap.isNotEmpty()) {
            state.update { it.copy(dialogsViewState = RecipeEditDialogState.ShowFieldMissingDialog(filteredMap)) }
        } else {
            launchRecipeJob { recipe ->
                prepareRecipeForSave(recipe)
                // Close is emitted only after the recipe has been prepared inside the launched
                // job.
                viewEffects.emit(RecipeEditDialog.Close)
            }
        }
    }
}
