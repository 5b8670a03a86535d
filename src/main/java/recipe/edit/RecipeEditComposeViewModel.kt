/*
 * Runs the recipe editor screen. It keeps one RecipeEditViewState in a MutableStateFlow, plus five
 * TextFieldStates for the title, story, serving, cooking time and tips, and sends every
 * RecipeEditorEvent through onViewEvent to a handler. A handler may edit the item list, open a
 * dialog, log analytics or emit a one-shot navigation effect. Loading runs loadDraftFromBundle,
 * then initRecipeEditorContinuation, setupRecipe and updateRecipeData; the last fills the fields
 * and starts a combined flow that recomputes the top bar buttons on every edit. Saving and
 * publishing both go through withPreparedRecipe, which waits for attachment uploads, video
 * processing and any save job, then builds the Recipe from the state and fields. Step images and
 * videos upload in jobs keyed by attachment id, and a collector on processingVideos polls video
 * status and strips failed uploads.
 */
package recipe.edit

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.DeleteRecipe
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import app.recipe.edit.removeInvalidContent
import app.recipe.view.RecipeSectionValidator
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditNavigation
import app.recipeedit.RecipeEditorEvent
import app.repository.ingredient.IngredientRepository
import app.repository.video.UploadVideoRepository
import app.screenshot.parsePrice
import app.ui.extensions.countGraphemes
import app.ui.extensions.toUserText
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog.Event
import com.torvera.android.analyticscontract.puree.logs.RecipeStatus
import com.torvera.android.analyticscontract.puree.logs.RecipeStepAttachmentType
import com.torvera.android.analyticscontract.puree.logs.recipe.linking.ReferenceCreateLog
import com.torvera.android.entity.Geolocation
import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeEditMaxLengthType
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Text
import com.torvera.android.entity.TranscodeErrorMerbowVideo
import com.torvera.android.entity.UploadedVideo
import com.torvera.android.entity.Video
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.recipe.addOffset
import com.torvera.android.entity.recipe.renderFormat
import com.torvera.android.entity.recipe.subtractOffset
import errors.Flaggable
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import recipe.linking.toRecipeLink
import org.joda.time.DateTime
import recipe.edit.RecipeEditViewState.ProgressDialog
import recipe.edit.RecipeEditViewState.RecipeData
import recipe.edit.components.RecipeEditSection
import recipe.usecase.IngredientScaler
import repository.image.ImagableType
import repository.image.UploadImageRepository
import app.resources.Icons
import ui.mentions.suggestions.model.MentionSuggestionsEffect
import ui.mentions.suggestions.model.MentionSuggestionsEvent
import ui.mentions.suggestions.model.MentionSuggestionsUiState
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URI
import java.util.concurrent.CancellationException

/**
 * The recipe editor's view model (its pieces .2-.9 merged): made by app/recipe/di/EditRecipeModule.kt's
 * createEditRecipeViewModel with the editor's bundle and the recipe-scoped analytics.
 */
@Suppress("TooManyFunctions", "MagicNumber")
class RecipeEditComposeViewModel(
    private val bundle: EditRecipeBundle,
    private val networkManager: Flaggable,
    internal val recipeRepository: RecipeRepository,
    internal val analytics: RecipeEditorAnalytics,
    internal val recipeDraftHandler: RecipeDraftHandler,
    private val featureTogglesRepository: FeatureToggleStore,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadVideoRepository: UploadVideoRepository,
    private val recipeValidator: RecipeSectionValidator,
    internal val logger: MessageErrorListener,
    private val eventPipelines: EventPipelines,
    private val ingredientBulkConversionUseCase: IngredientScaler,
    private val ingredientRepository: IngredientRepository,
    private val mentionSuggestionsViewModelDelegate: MentionSuggestionsViewModelDelegate,
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), MentionEventHandler {

    private var publishState: RecipeEditViewState.RecipeData = EMPTY_RECIPE_DATA

    private var draftJob: Job? = null
    /**
     * withPreparedRecipe joins this job before it builds the recipe, so a save started elsewhere
     * finishes first. Null means there is nothing to wait for.
     */
    internal var saveJob: Job? = null
    private val recipeIdToJob: MutableMap<LocalId, Job> = mutableMapOf()
    private var publishJob: Job? = null
    private var uploadJob: Job? = null
    private var validationJob: Job? = null

    /**
     * Videos still being processed. Each new list starts a status poll in VideoListCollector.
     * handleVideoProcessing and the publish-without-image path refuse to go on while the list is
     * not empty, and the poll stops once something else empties it.
     */
    internal val processingVideos = MutableStateFlow<List<Video>>(emptyList())
    /**
     * Holds one parse job per ingredient id for OnSingleIngredientFocusLost. A new focus loss on
     * the same ingredient cancels the earlier job, so a slow parse of older text cannot overwrite
     * the result for newer text.
     */
    private val ingredientJobs = mutableMapOf<LocalId, Job>()
    private var recipeId: String = ""
    private var title: String = ""
    private var description: String = ""

    /**
     * Read by saveRecipe's update branch and by updateServing: the recipe as last loaded.
     */
    private var recipeData = EMPTY_RECIPE_DATA
    private var videoStateJob: Job? = null
    /**
     * Holds the upload job for each step attachment id, set by loadStepAttachment.
     * removeSectionItem cancels the deleted attachment's job, and withPreparedRecipe joins every
     * job here before building the recipe. Finished jobs stay in the map, and joining them returns
     * at once.
     */
    private val attachmentJobs: MutableMap<LocalId, Job> = mutableMapOf()
    private val videoJobs: MutableMap<LocalId, Job> = LinkedHashMap()
    internal var conflictJob: Job? = null
    /**
     * The running status poll of VideoListCollector. Every non-empty processingVideos emission
     * cancels it and launches a new one, so at most one poll runs at a time.
     */
    private var job: Job? = null

    // The text fields: nameField the title, titleField the story, descriptionField the serving, cookingTimeField,
    // servingsField the tips (as updateRecipeData and restorePreviousRecipeState fill them)
    internal val nameField = TextFieldState()
    internal val titleField = TextFieldState()
    internal val descriptionField = TextFieldState()
    internal val servingsField = TextFieldState()
    internal val cookingTimeField = TextFieldState()

    /**
     * The screen's only state holder. Handlers change it through update, which may run its lambda
     * more than once when two writers race, so each lambda must build its result from the value it
     * is given.
     */
    internal val state = MutableStateFlow(
        RecipeEditViewState(
            topAppBarData = RecipeEditViewState.TopAppBarData(
                isSaveDraftButtonEnabled = false,
                isSaveDraftButtonVisible = true,
                isPublishButtonEnabled = false
            ),
            recipeData = EMPTY_RECIPE_DATA,
            // Start with two empty ingredients and two empty steps
            recipeEditItemList = buildEditorItems(EMPTY_RECIPE_DATA.ingredients, EMPTY_RECIPE_DATA.steps, null),
            maxLengthMap = emptyMap(),
            dialogsViewState = RecipeEditDialog.NoDialog,
            isRecipePublished = false,
            hasValrilia = false,
            progressDialog = ProgressDialog.None
        )
    )
    /**
     * Both properties expose the same MutableStateFlow as a read-only StateFlow. Observers of
     * either one see every update.
     */
    val viewState: StateFlow<RecipeEditViewState> = state
    val readOnlyViewState: StateFlow<RecipeEditViewState> = state
    /**
     * Carries one-shot navigation effects. A MutableSharedFlow with no replay and no buffer makes
     * emit wait until each current collector takes the value. An effect emitted while no one
     * collects is dropped and is not replayed later.
     */
    private val effectChannelFlow = MutableSharedFlow<RecipeEditNavigation>()
    val viewEffects: Flow<RecipeEditNavigation> = effectChannelFlow

    /**
     * Reads through to the delegate on every access, unlike mentionSuggestionsState, which is
     * fixed once at construction.
     */
    val mentionSuggestionsEffects: Flow<MentionSuggestionsEffect>
        get() = mentionSuggestionsViewModelDelegate.effects

    // one flow for the screen to collect (the delegate hands out a new one at each read)
    val mentionSuggestionsState: Flow<MentionSuggestionsUiState?> = mentionSuggestionsViewModelDelegate.uiState

    /**
     * loadDraftFromBundle only launches the load on ioDispatcher and returns. The initial
     * two-ingredient, two-step state is therefore what the screen shows until setupRecipe replaces
     * it. The video observer starts right away and does nothing until processingVideos gets a
     * non-empty list.
     */
    init {
        analytics.logRecipeEditScreen()
        loadDraftFromBundle()
        observeVideoStateChanges()
        if (bundle.isLaunchForRestore) {
            analytics.logRestore()
        }
    }

    /**
     * Init blocks run in declaration order, so the open event is logged after the screen event and
     * any restore event from the block above.
     */
    init {
        logOpenEvent()
    }


    /**
     * Uploads a step image picked from the device. On success the uploaded image is written into
     * the attachment with the same id and its uploading flag is cleared. On failure that
     * attachment is removed from its step.
     */
    inner class UpdateImageAttachment(private val stepAttachment: RecipeEditSection.RecipeStepAttachment, private val id: LocalId) {

        suspend fun invoke() {
            // An attachment that is not an image, or an image without a uri, returns here with
            // nothing uploaded and leaves its uploading flag as it was.
            val attachment = stepAttachment.stepAttachment as? StepAttachment.ImageStepAttachment ?: return
            val uri = attachment.image?.uri ?: return

            val uploadResult = suspendRunCatching {
                uploadImageRepository.sendImage(
                    imageUri = URI.create(uri),
                    imageType = ImagableType.Step,
                    focusOption = null
                )
            }

            if (uploadResult.isSuccess) {
                val updatedImage = uploadResult.getOrThrow()
                state.update { state ->
                    state.copy(
                        recipeEditItemList = state.recipeEditItemList.updateStepAttachment(id) {
                            withImage(updatedImage, it)
                        }
                    )
                }
            } else {
                // A cancelled upload is not sent to the error logger, but if the cancellation
                // reaches this branch the attachment is still removed from the step.
                uploadResult.exceptionOrNull()?.let { error ->
                    if (error !is CancellationException) {
                        logger.onError(error)
                    }
                    // Failed upload: drop the attachment from the step
                    state.update { state ->
                        state.copy(recipeEditItemList = state.recipeEditItemList.removeStepAttachment(id))
                    }
                }
            }
        }

        /**
         * The cast throws ClassCastException if the attachment found under this id is no longer an
         * image attachment.
         */
        private fun withImage(image: Image, attachment: StepAttachment): StepAttachment {
            attachment as StepAttachment.ImageStepAttachment
            return attachment.copy(image = image, isUploading = false)
        }
    }

    inner class UploadImageSuspend(private val uri: URI) {
        suspend fun invoke(): Image {
            return uploadImageRepository.sendImage(
                imageUri = uri,
                imageType = ImagableType.Step,
                focusOption = null
            )
        }
    }

    inner class PreparedRecipeSuspend(private val block: suspend (Recipe) -> Unit, private val recipe: Recipe) {
        suspend fun invoke() {
            block(recipe)
        }
    }

    /**
     * Deletes by the recipe id the bundle was opened with, not by the id held in the state.
     */
    inner class DeleteRecipeSuspend {
        suspend fun invoke() {
            recipeRepository.deleteRecipe(bundle.recipeId)
        }
    }

    /**
     * Asks whether the recipe in the state needs a publish confirmation. handlePublishClick logs
     * any failure here and treats it as false.
     */
    inner class ImportedPublishCheck {
        suspend fun invoke(): Boolean {
            return recipeRepository.isRecipePublishConfirmationRequired(
                state.value.recipeData.recipeId
            )
        }
    }

    inner class PublishWithoutImageSuspend {
        suspend fun invoke(recipe: Recipe) {
            saveRecipe(recipe)
        }
    }

    inner class PublishConfirmationCheck {
        suspend fun invoke(): Boolean {
            return recipeRepository.isRecipePublishConfirmationRequired(
                state.value.recipeData.recipeId
            )
        }
    }

    /**
     * Parses an ingredient's raw text after the field loses focus. The parameter named
     * focusRequester is the SingleIngredient item itself. An error already shown on that item is
     * cleared first, so it does not stay next to the newly parsed text.
     */
    inner class IngredientFocusLostSuspend(private val focusRequester: RecipeEditSection.SingleIngredient,
        private val id: LocalId, private val text: String) {
        suspend fun invoke(): Ingredient {
            val error = focusRequester.error
            if (error != null) {
                // Clear the ingredient's error before parsing the new text
                state.update { state ->
                    val ingredientList = state.recipeEditItemList.toMutableList()
                    ingredientList.setIngredientError(id, null)
                    state.copy(recipeEditItemList = ingredientList)
                }
            }
            // The parsed ingredient takes the editor's id, so updateIngredientText can find the
            // item it belongs to.
            val parsed = ingredientRepository.getParsedIngredient(text)
            return parsed.copy(id = id)
        }
    }

    /**
     * Returns the upload Result unchanged. uploadStepVideo turns a failed Result into a thrown
     * exception with getOrThrow.
     */
    inner class StepVideoUploadSuspend(private val url: String) {
        suspend fun invoke(): Result<UploadedVideo> {
            return uploadVideoRepository.uploadVideo(url)
        }
    }


    // Combines the five edited text fields into one snapshot
    internal fun TextFieldsUpdateContinuation(
        title: String,
        story: String,
        serving: String,
        cookingTime: String,
        tips: String
    ): RecipeTextFieldData {
        // The parameters are positional. updateRecipeData's combine and onOriginSelected must pass
        // nameField, titleField, descriptionField, cookingTimeField and servingsField in this
        // order to fill title, story, serving, cooking time and tips.
        return RecipeTextFieldData(
            title,
            story,
            serving,
            cookingTime,
            tips
        )
    }

    // Polls the upload status of new videos until none is processing, giving up after five minutes
    class VideoListCollector(
        private val viewModel: RecipeEditComposeViewModel,
        private val scope: CoroutineScope
    ) : FlowCollector<List<Video>> {
        /**
         * An empty list does nothing and leaves any running poll in place. A non-empty list
         * cancels the running poll and starts a new one, so polling always follows the latest
         * list.
         */
        override suspend fun emit(value: List<Video>) {
            if (value.isNotEmpty()) {
                viewModel.job?.cancel()
                viewModel.job =
                    scope.launch {
                        val result = suspendRunCatching {
                            // 300_000 ms is the five minutes. When it runs out, withTimeout throws
                            // TimeoutCancellationException, which the onFailure branch below logs
                            // as a polling failure.
                            withTimeout(300_000L) {
                                // Checks the live processingVideos, not the captured value.
                                // Polling stops as soon as the list is emptied elsewhere, but each
                                // status request still sends the value captured at emission.
                                if (viewModel.processingVideos.value.isEmpty() || !isActive)
                                    return@withTimeout

                                var uploadResult = suspendRunCatching {
                                    viewModel.uploadVideoRepository.getVideoUploadStatus(value)
                                }
                                // A failed status request does not end the loop; it waits a second
                                // and asks again. Only the timeout, cancellation or an error video
                                // ends the poll early.
                                while (true) {
                                    if (uploadResult.isSuccess) {
                                        val uploadedVideos = uploadResult.getOrThrow()
                                        // groupBy splits the result by the error check. For
                                        // example, [A (transcode error), B, C] becomes true → [A]
                                        // and false → [B, C]. A missing key gives an empty list
                                        // through orEmpty.
                                        val groups = uploadedVideos.groupBy { it is TranscodeErrorMerbowVideo }

                                        val errorVideoIds   = groups[true].orEmpty().mapNotNull { it.id }
                                        // Videos without an id are dropped from both lists. A
                                        // MerbowVideo's isProcessed is its isProcessing flag.
                                        val completedIds    = groups[false].orEmpty()
                                            .filter { !it.isProcessed }
                                            .mapNotNull { it.id }

                                        // Only ids that passed the filter above go to
                                        // replaceCompletedVideos. Videos without an id are never
                                        // replaced.
                                        viewModel.state.update { uiState ->
                                            uiState.copy(
                                                recipeEditItemList = uiState
                                                    .recipeEditItemList
                                                    .replaceCompletedVideos(completedIds)
                                            )
                                        }

                                        // A single error video ends the whole poll. The throw
                                        // lands in onFailure, which removes every uploading,
                                        // playable video attachment, not only the failed ones.
                                        if (errorVideoIds.isNotEmpty()) {
                                            val message = "Uploaded videos has error"
                                            viewModel.analytics.logS3UploadFailed(
                                                errorVideoIds.joinToString(","),
                                                message
                                            )
                                            throw IllegalStateException(message)
                                        }
                                    }

                                    // Polls once a second, so one poll makes at most about 300
                                    // status requests before the timeout.
                                    delay(1_000L)
                                    if (viewModel.processingVideos.value.isEmpty() || !isActive)
                                        return@withTimeout

                                    uploadResult = suspendRunCatching {
                                        viewModel.uploadVideoRepository.getVideoUploadStatus(value)
                                    }
                                }
                            }
                        }
                        // Every failure is logged. Only a timeout also logs a polling failure with
                        // the ids of the captured list joined by commas. Every failure then
                        // removes uploading video attachments and shows the network error toast.
                        result.onFailure { throwable ->
                            viewModel.logger.onError(throwable)
                            if (throwable is TimeoutCancellationException) {
                                viewModel.analytics.logPollingFailed(
                                    value.mapNotNull { it.id }.joinToString(","),
                                    throwable.toString()
                                )
                            }
                            // Keeps image attachments and any video that is not both playable and
                            // uploading. Other items pass through unchanged.
                            viewModel.state.update {
                                it.copy(
                                    recipeEditItemList = it.recipeEditItemList.map { item ->
                                        if (item is RecipeEditSection.Step) {
                                            item.copy(
                                                recipeValvaDor = item.recipeValvaDor.filterNot { attachment ->
                                                    attachment.stepAttachment is StepAttachment.VideoStepAttachment
                                                            && attachment.stepAttachment.isPlayable()
                                                            && attachment.stepAttachment.isUploading
                                                }
                                            )
                                        } else {
                                            item
                                        }
                                    }
                                )
                            }
                            viewModel.effectChannelFlow.emit(
                                RecipeEditNavigation.ShowNetworkErrorToast(Text.resource(Icons.networkError))
                            )
                        }
                    }
            }
        }
    }

    /**
     * Publishes directly through withPreparedRecipe, with none of the checks of the
     * publish-without-image path.
     */
    private fun handleOnPublishRecipeButtonClicked() {
        withPreparedRecipe { publishRecipe(it) }
    }


    /**
     * Publishing without an image first asks to save if the save-draft button is enabled.
     * Otherwise it refuses with the processing toast while any video is still processing, and only
     * then builds and publishes.
     */
    private fun handleOnPublishRecipeWithoutImageButtonClicked() {
        analytics.logAlreTroPublishClick()

        if (state.value.topAppBarData.isSaveDraftButtonEnabled) {
            state.update {
                it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges)
            }
        } else {
            viewModelScope.launch(ioDispatcher) {
                // The check is only a read of processingVideos. If it fails anyway, the error is
                // logged and publishing is not blocked.
                val isPublishBlocked = suspendRunCatching { processingVideos.value.isNotEmpty() }
                    .getOrElse { error ->
                        logger.onError(error)
                        false
                    }
                if (isPublishBlocked) {
                    effectChannelFlow.emit(RecipeEditNavigation.ShowNetworkErrorToast(Text.resource(R.string.processing)))
                } else {
                    withPreparedRecipe { publishRecipe(it) }
                }
            }
        }
    }

    /**
     * Converts the picked linked data to a RecipeLink, logs a reference-create event for it, then
     * adds the link to the ingredient with the event's id.
     */
    private fun handleRecipeLinkEvent(viewEvent: RecipeEditorEvent.OnRecipeLinkedToIngredient<*>) {
        val recipeLink = toRecipeLink(viewEvent.linkedData)
        trackRecipeLinkPreview(recipeLink)
        state.update {
            val updatedList = it.recipeEditItemList.toMutableList().apply {
                addLinkToIngredient(
                    viewEvent.ingredientId,
                    recipeLink
                )
            }
            it.copy(recipeEditItemList = updatedList)
        }
    }

    /**
     * Does the same as handleRecipeLinkEvent, but attaches the link to the step with the event's
     * id.
     */
    private fun handleRecipeLinkViewEvent(viewEvent: RecipeEditorEvent.OnRecipeLinkedToStep<*>) {
        val recipeLink = toRecipeLink(viewEvent.linkedData)
        trackRecipeLinkPreview(recipeLink)
        state.update {
            val updatedList = it.recipeEditItemList.toMutableList().apply {
                addLinkToStep(viewEvent.stepId, recipeLink)
            }
            it.copy(recipeEditItemList = updatedList)
        }
    }

    /**
     * Swaps the attachment with oldAttachmentId in the given step for a new image attachment. The
     * new one loads from the local uri and is marked as uploading. The upload then starts in
     * loadStepAttachment under the new attachment's id.
     */
    private fun handleImageStepEvent(viewEvent: RecipeEditorEvent.OnStepAttachmentReplacementSelected) {
        val replaceImage = StepAttachment.ImageStepAttachment(
            image = Image(uri = viewEvent.uri.toString(), shouldLoadFromLocal = true),
            isUploading = true
        )
        val newRecipeStepAttachment = RecipeEditSection.RecipeStepAttachment(
            stepAttachment = replaceImage
        )
        state.update {
            val recipeEditItems = state.value.recipeEditItemList.toMutableList()
            recipeEditItems.withIndex()
                .find { (_, item) ->
                    item is RecipeEditSection.Step && item.stepId == viewEvent.stepId
                }?.let { (index, item) ->
                    val step = item as RecipeEditSection.Step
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
        // The upload starts even when no step matched, because the call does not depend on the
        // search above.
        loadStepAttachment(newRecipeStepAttachment)
    }

    /**
     * Save draft logs the tap, then saves through withPreparedRecipe and reloads the editor from
     * the returned recipe. The saved recipe's id and content then become the baseline that
     * needsConfirmation compares against.
     */
    private fun handleOnSaveButtonClicked() {
        withPreparedRecipe {
            analytics.logSaveTapped(state.value.toRecipeStatus())
            setupRecipe(saveRecipe(it))
        }
    }

    // Polls every second until no video is processing; gives up after five minutes.
    private suspend fun awaitVideoProcessing(): Boolean = withTimeoutOrNull(5 * 60_000) {
        while (processingVideos.value.isNotEmpty()) {
            delay(1000)
        }
        true
    } ?: false


    private fun addStep() {
        analytics.logEditorEvent(state.value.toRecipeStatus(), RecipeEditorLog.Event.ADD_STEP)
        // A new step goes right before the add-step item
        val index = state.value.recipeEditItemList.indexOfFirst { it is RecipeEditSection.StepFooterSection }
        // The index is read before the update and must point at the StepFooterSection that
        // buildEditorItems always adds; an index of -1 would make add throw
        // IndexOutOfBoundsException.
        state.update {
            val newList = it.recipeEditItemList.toMutableList()
            newList.add(index, RecipeEditSection.Step.create("", emptyList()))

            it.copy(recipeEditItemList = newList)
        }
    }

    /**
     * Returns true when a save may go on. With no processing videos it returns at once. Otherwise
     * it waits up to five minutes and also requires every processing video id to still belong to
     * some step. If either check fails, it emits the processing toast and returns false.
     */
    private suspend fun handleVideoProcessing(): Boolean {
        val videos = processingVideos.value
        if (videos.isEmpty()) {
            return true
        }

        val allDone = awaitVideoProcessing()

        // The ids come from the list captured before the wait, so videos that finished during the
        // wait are still checked. Videos without an id are left out of the check.
        val processingIds: Set<String> = videos
            .mapNotNull { it.id }
            .toSet()

        val allMediaIds: Set<String> = state.value.recipeEditItemList.getStepMediaAttachments()
            .filterIsInstance<Video>()
            .mapNotNull { it.id }
            .toSet()

        // Every processing video must still be attached to a step
        val allProcessed = processingIds.all { it in allMediaIds }

        // Example: processing {v1}, step media {v1, v2} → allProcessed is true. If v1 was removed
        // from its step, the result is false even after the wait succeeds.
        return if (allDone && allProcessed) {
            true
        } else {
            effectChannelFlow.emit(RecipeEditNavigation.ShowNetworkErrorToast(Text.resource(R.string.processing)))
            false
        }
    }

    /**
     * Inserts a blank ingredient after the event's index, or after findInsertionIndex's position
     * when the event gives none. The separate-ingredient toggle decides which item type is
     * inserted.
     */
    private fun addIngredient(viewEvent: RecipeEditorEvent.OnAddIngredientButtonClicked) {
        analytics.logEditorEvent(state.value.toRecipeStatus(), RecipeEditorLog.Event.ADD_INGREDIENT)

        state.update {
            val newList = it.recipeEditItemList.toMutableList()
            val index = viewEvent.insertAtIndex ?: newList.findInsertionIndex()
            newList.insertItemAfterIndex(
                isSeparateIngredient = isSeparateIngredientFormEnabled(),
                insertAfterIndex = index,
                initialText = null
            )

            it.copy(recipeEditItemList = newList)
        }
    }

    private fun addIngredientHeadline(viewEvent: RecipeEditorEvent.OnAddIngredientSectionButtonClicked) {
        analytics.logEditorEvent(state.value.toRecipeStatus(), RecipeEditorLog.Event.ADD_INGREDIENT_HEADLINE)

        state.update {
            val newList = it.recipeEditItemList.toMutableList()
            val index = viewEvent.insertAtIndex ?: newList.findInsertionIndex()
            // The headline goes right after the item at index. For example, index 7 puts it at
            // position 8 and shifts the items after it.
            val newIndex = index + 1
            newList.add(newIndex, RecipeEditSection.IngredientSection.create())

            it.copy(recipeEditItemList = newList)
        }
    }

    /**
     * Applies a serving step to the converter and rescales the ingredients. It does nothing when
     * there is no converter, when the loaded serving has no number parsePrice can read, when the
     * new serving text already equals the field, when the converter is a multiplier, or when the
     * new factor comes out null.
     */
    private fun updateIngredientConverter(getUpdatedConverter: (IngredientConverter) -> IngredientConverter) {
        val initialConverter = state.value.recipeData.servingConverter ?: return
        // Both factors are measured against the recipe as loaded. Neither this factor nor
        // updateServing's ingredient list includes the last tap, so repeated taps do not compound
        // on rounded values.
        val initialServingFactor = recipeData.serving.parsePrice() ?: return
        val updatedConverter = getUpdatedConverter(initialConverter)
        val updatedServing = updatedConverter.renderFormat()
        if (descriptionField.text.toString() == updatedServing) return

        // A constant converter uses the mean of its first and last amounts, rounded HALF_UP to
        // three places; amounts 2 and 5 give 3.500. A uniform scale uses the number parsed from
        // the rendered serving.
        val newServingFactor = when (updatedConverter) {
            is IngredientConverter.IngredientConverterConstant -> {
                val amounts = updatedConverter.amounts
                (amounts.first() + amounts.last()).divide(BigDecimal(2), 3, RoundingMode.HALF_UP)
            }

            is IngredientConverter.IngredientConverterUniformScale -> updatedServing.parsePrice()
            is IngredientConverter.IngredientConverterMultiplier -> return
        } ?: return
        updateServing(updatedServing, initialServingFactor, newServingFactor, updatedConverter)
    }

    /**
     * Sets the main image to Image.empty(), which handlePublishClick treats the same as no image.
     * The removal is logged with the recipe's published or private status.
     */
    private fun removeMainPhoto() {
        analytics.logEditorEvent(state.value.toRecipeStatus(), RecipeEditorLog.Event.REMOVE_MAIN_PHOTO)
        state.update { it.copy(recipeData = it.recipeData.copy(mainImage = Image.empty())) }
        analytics.logRemoveMainPhoto(if (state.value.isRecipePublished) RecipeStatus.IS_MINE_PUBLIC else RecipeStatus.IS_MINE_PRIVATE)
    }

    private var imageUploadJob2: Job? = null
    /**
     * A new selection cancels the previous main-image upload, so only the latest pick can land.
     * With networkManager not enabled, no upload starts and a save error dialog is shown.
     */
    private fun handleUpdateRecipeImage(viewEvent: RecipeEditorEvent.OnMainImageSelected) {
        if (networkManager.isEnabled) {
            imageUploadJob2?.cancel()
            imageUploadJob2 = viewModelScope.launch(ioDispatcher) {
                suspendRunCatching {
                    updateRecipeImageContinuation(viewEvent)
                }.fold(
                    onSuccess = { image ->
                        analytics.logAddMainPhoto(if (state.value.isRecipePublished) RecipeStatus.IS_MINE_PUBLIC else RecipeStatus.IS_MINE_PRIVATE)
                        analytics.logEditorEvent(state.value.toRecipeStatus(), RecipeEditorLog.Event.ADD_MAIN_PHOTO)
                        state.update {
                            // The uploaded image keeps the uri and local-load flag of the main
                            // image in the state at that moment. With no current image, uri is
                            // null and shouldLoadFromLocal is false.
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
                            // On failure the main image is cleared. The dialog carries the picked
                            // uri and focus option together with the user-facing error text.
                            it.copy(
                                recipeData = it.recipeData.copy(mainImage = Image.empty()),
                                dialogsViewState = RecipeEditDialog.ProblemWithRecipeMainImageUpload(
                                    viewEvent.imageUri,
                                    viewEvent.focusOption,
                                    error.toUserText()
                                )
                            )
                        }
                    }
                )
            }
        } else {
            state.update {
                it.copy(
                    dialogsViewState = RecipeEditDialog.RecipeSaveError(
                        Text.resource(R.string.error),
                        shouldShowServiceStatusLink()
                    )
                )
            }
        }
    }

    /**
     * Save-and-close on a published recipe with incomplete sections shows the missing-fields
     * dialog instead of saving. Otherwise it saves and then closes; a failed save shows an error
     * dialog from withPreparedRecipe and does not close.
     */
    private fun handleOnAskToSaveRecipeChangesSaveButtonClicked() {
        analytics.logEditorEvent(state.value.toRecipeStatus(), RecipeEditorLog.Event.SAVE_AND_CLOSE)
        val fieldMissing = recipeValidator.getSectionCompletion(buildRecipe(state.value))
        // Keeps only the keys whose value is true. For example, {Title=true, Steps=false} gives
        // [Title] for the dialog.
        val filteredMap = fieldMissing.filterValues { it }.keys.toList()
        if (state.value.isRecipePublished && filteredMap.isNotEmpty()) {
            state.update { it.copy(dialogsViewState = RecipeEditDialog.ShowFieldMissingDialog(filteredMap)) }
        } else {
            withPreparedRecipe { recipe ->
                saveRecipe(recipe)
                effectChannelFlow.emit(RecipeEditNavigation.Close)
            }
        }
    }

    /**
     * Picks the close behaviour from the published flag and the top bar's button states. These
     * come from recalculateTopAppBarButtonEnablement, so they reflect the last recomputation.
     */
    private fun handleOnBackButtonClicked() {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.CLOSE,
        )

        val currentState = state.value

        when {
            currentState.isRecipePublished && currentState.topAppBarData.isPublishButtonEnabled -> {
                state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges) }
            }

            currentState.isRecipePublished -> {
                val ingredientTypeList = currentState.recipeEditItemList
                    .filterIsInstance<RecipeEditSection.FocusRequestable>()

                val stepList = currentState.recipeEditItemList
                    .filterIsInstance<RecipeEditSection.Step>()

                // For a published recipe, recalculateTopAppBarButtonEnablement enables publish
                // whenever there are changes and nothing blocks it. Reaching here with changes
                // therefore means the title, ingredients, steps or a length limit keep it from
                // being published.
                if (needsConfirmation(ingredientTypeList, stepList)) {
                    state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToErrorRecipeChanges) }
                } else if (!currentState.topAppBarData.isSaveDraftButtonEnabled) {
                    viewModelScope.launch(ioDispatcher) {
                        recipeDraftHandler.clear()
                        effectChannelFlow.emit(RecipeEditNavigation.Close)
                    }
                } else {
                    state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges) }
                }
            }

            else -> {
                // For an unpublished recipe, no save-draft button means no unsaved changes, so the
                // draft is cleared and the screen closes without asking.
                if (!currentState.topAppBarData.isSaveDraftButtonEnabled) {
                    viewModelScope.launch(ioDispatcher) {
                        recipeDraftHandler.clear()
                        effectChannelFlow.emit(RecipeEditNavigation.Close)
                    }
                } else {
                    state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges) }
                }
            }
        }
    }

    private fun isAnyFieldTooLong(): Boolean {
        val viewState = state.value
        // Before setupRecipe loads the limits, the map is empty and isTooLong reports false for
        // every field.
        val maxLengthMap = viewState.maxLengthMap
        // The pairing of fields and limits follows updateRecipeData: titleField holds the
        // story, and descriptionField holds the serving.
        return isTooLong(maxLengthMap, nameField.text.toString(), RecipeEditMaxLengthType.Title) ||
            isTooLong(maxLengthMap, titleField.text.toString(), RecipeEditMaxLengthType.Story) ||
            isTooLong(maxLengthMap, descriptionField.text.toString(), RecipeEditMaxLengthType.Serving) ||
            isTooLong(maxLengthMap, cookingTimeField.text.toString(), RecipeEditMaxLengthType.CookingTime) ||
            isTooLong(maxLengthMap, servingsField.text.toString(), RecipeEditMaxLengthType.Advice) ||
            viewState.recipeEditItemList.any { section ->
                when (section) {
                    is RecipeEditSection.IngredientSection -> isTooLong(
                        maxLengthMap,
                        section.textFieldState.text.toString(),
                        RecipeEditMaxLengthType.IngredientHeadline
                    )
                    is RecipeEditSection.SingleIngredient -> isTooLong(
                        maxLengthMap,
                        section.textFieldState.text.toString(),
                        RecipeEditMaxLengthType.IngredientRawText
                    )
                    is RecipeEditSection.SeparateIngredient ->
                        isTooLong(
                            maxLengthMap,
                            section.nameTextFieldState.text.toString(),
                            RecipeEditMaxLengthType.IngredientName
                        ) ||
                            isTooLong(
                                maxLengthMap,
                                section.quantityTextFieldState.text.toString(),
                                RecipeEditMaxLengthType.IngredientQuantity
                            )
                    is RecipeEditSection.Step -> isTooLong(
                        maxLengthMap,
                        section.textFieldState.text.toString(),
                        RecipeEditMaxLengthType.Step
                    )
                    else -> false
                }
            }
    }

    /**
     * A type missing from the map has no limit.
     */
    private fun isTooLong(
        maxLengthMap: Map<RecipeEditMaxLengthType, Int>,
        fieldTextContent: String,
        fieldType: RecipeEditMaxLengthType
    ): Boolean {
        val maxLength = maxLengthMap[fieldType] ?: return false
        // Counts graphemes, not chars, so an e followed by a combining accent counts as one. With
        // a limit of 3, "ab" plus that accented e passes.
        return fieldTextContent.countGraphemes() > maxLength
    }

    /**
     * Logs the publish-without-image dialog's close event. onViewEvent calls it when that dialog
     * is cancelled, before the dialog is cleared.
     */
    private fun flushLogs() {
        analytics.logAlreTroClose()
    }

    /**
     * With no stored draft nothing happens. Otherwise the draft is saved again with the current
     * time as updatedAt, and the editor reloads from the bundle.
     */
    private fun handleOnConflictApplyButtonClicked() {
        viewModelScope.launch(ioDispatcher) {
            val recipe = recipeDraftHandler.getLatest() ?: return@launch
            val updatedRecipe = recipe.copy(updatedAt = DateTime.now())
            recipeDraftHandler.save(updatedRecipe)
            loadDraftFromBundle()
        }
    }

    /**
     * Only launches the load and returns. The state changes later, inside
     * initRecipeEditorContinuation on ioDispatcher.
     */
    private fun loadDraftFromBundle() {
        val recipeId = bundle.recipeId
        viewModelScope.launch(ioDispatcher) {
            initRecipeEditorContinuation(recipeId)
        }
    }

    /**
     * Clears the stored draft and then reloads from the bundle. Both run in the same coroutine, so
     * the reload starts after the clear has finished.
     */
    private fun handleOnConflictDiscardButtonClicked() {
        viewModelScope.launch(ioDispatcher) {
            recipeDraftHandler.clear()
            loadDraftFromBundle()
        }
    }

    /**
     * Makes recipeData the baseline that needsConfirmation, saveRecipe and updateServing compare
     * against. It copies the data into the five fields and restarts the observer that recomputes
     * the top bar.
     */
    private fun updateRecipeData(recipeData: RecipeEditViewState.RecipeData) {
        this.recipeData = recipeData
        nameField.edit {
            replace(0, length, recipeData.title)
        }
        titleField.edit {
            replace(0, length, recipeData.story)
        }
        descriptionField.edit {
            replace(0, length, recipeData.serving)
        }
        cookingTimeField.edit {
            replace(0, length, recipeData.cookingTime)
        }
        servingsField.edit {
            replace(0, length, recipeData.tips)
        }
        title = recipeData.title
        description = recipeData.story

        // Cancelling the previous observer first ensures only one combine recomputes the top bar
        // after each reload.
        uploadJob?.cancel()
        uploadJob = viewModelScope.launch(ioDispatcher) {
            // distinctUntilChanged stops the same main image from recomputing the buttons again.
            val topAppBarImages = flow { topAppBarImageFlow(state, this) }.distinctUntilChanged()
            val ingredientAttachments = state.getModifiedIngredientList()
            val valvaDor = state.getModifiedStepList()
            // Emits whenever any of the five text fields changes
            val textFieldsUpdate = combine(
                snapshotFlow { nameField.text.toString() },
                snapshotFlow { titleField.text.toString() },
                snapshotFlow { descriptionField.text.toString() },
                snapshotFlow { cookingTimeField.text.toString() },
                snapshotFlow { servingsField.text.toString() }, ::TextFieldsUpdateContinuation)
            // combine waits until each of the four flows has emitted once, then calls
            // topAppBarButtons with the latest value of each. The bare collect() only keeps it
            // running until uploadJob is cancelled.
            combine(
                topAppBarImages,
                textFieldsUpdate,
                ingredientAttachments,
                valvaDor,
                ::topAppBarButtons
            ).collect()
        }
    }

    /**
     * Decreasing the serving steps the converter with subtractOffset. increaseServings uses
     * addOffset, and both go through updateIngredientConverter.
     */
    private fun onServingDecreased() {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.TWEAK_SERVING,
            action = RecipeEditorLog.RecipeAction.DECREASE,
        )
        updateIngredientConverter { currentConverter ->
            normalizeConverter(currentConverter)
        }
    }

    private fun isAdviceEnabled(): Boolean =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_ADVICE)

    private fun normalizeConverter(currentConverter: IngredientConverter): IngredientConverter {
        return (currentConverter.subtractOffset())
    }

    private fun shouldShowServiceStatusLink(): Boolean =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.SHOW_SERVICE_STATUS_PAGE_LINK)

    private fun showDialog() {
        // The dialog reads hasValrilia from the same state snapshot it updates.
        state.update {
            it.copy(
                dialogsViewState = RecipeEditDialog.ShowDeleteRecipeConfirmationDialog(
                    hasValrilia = it.hasValrilia
                )
            )
        }
    }

    private fun isSeparateIngredientFormEnabled() =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.SEPARATE_INGREDIENT_FORM)

    /**
     * Removes only items of the type the ingredient form toggle selects. The toggle is read again
     * for each item the filter checks.
     */
    private fun removeIngredient(viewEvent: RecipeEditorEvent.OnDeleteIngredientConfirmButtonClicked) {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.REMOVE_INGREDIENT,
        )
        state.update { viewData ->
            val recipeEditItemList = viewData.recipeEditItemList.filterNot { section ->
                // The section type holding the ingredient id depends on the ingredient form in use
                if (isSeparateIngredientFormEnabled()) {
                    (section as? RecipeEditSection.SeparateIngredient)?.ingredientId
                } else {
                    (section as? RecipeEditSection.SingleIngredient)?.ingredientId
                } == viewEvent.ingredientId
            }
            viewData.copy(recipeEditItemList = recipeEditItemList)
        }
    }


    /**
     * The first matching case wins. An achievement or editor ref is logged as is, and an
     * ingredient detail page find method is logged as ref RECIPE_EDITOR. Any other open with a
     * blank recipe id logs nothing.
     */
    private fun logOpenEvent() {
        when {
            bundle.ref in arrayOf(
                LegacyFindMethod.ACHIEVEMENT,
                LegacyFindMethod.RECIPE_EDITOR
            ) -> {
                analytics.logOpen(
                    ref = bundle.ref,
                    via = bundle.via
                )
            }

            bundle.findMethod == LegacyFindMethod.INGREDIENT_DETAIL_PAGE -> {
                analytics.logOpen(
                    ref = LegacyFindMethod.RECIPE_EDITOR,
                    via = bundle.via
                )
            }

            !bundle.recipeId.isBlank() -> {
                analytics.logOpen(
                    ref = bundle.findMethod,
                    via = bundle.via
                )
            }
        }
    }

    /**
     * Shows the Deleting progress dialog while the delete runs. On success it broadcasts
     * DeleteRecipe and closes without clearing the progress. On failure it hides the progress,
     * logs the error and shows the user-facing message as a toast.
     */
    private fun handleOnDeleteRecipeConfirmButtonClicked() {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.DELETE
        )
        viewModelScope.launch(ioDispatcher) {
            state.update { state ->
                state.copy(progressDialog = RecipeEditViewState.ProgressDialog.Deleting)
            }
            suspendRunCatching {
                DeleteRecipeSuspend().invoke()
            }.onSuccess {
                eventPipelines.recipeActions.emit(DeleteRecipe(bundle.recipeId))
                effectChannelFlow.emit(RecipeEditNavigation.Close)
            }
                .onFailure { throwable ->
                    state.update { state ->
                        state.copy(progressDialog = RecipeEditViewState.ProgressDialog.None)
                    }
                    logger.onError(throwable)
                    effectChannelFlow.emit(RecipeEditNavigation.ShowNetworkErrorToast(throwable.toUserText()))
                }
        }
    }

    /**
     * Items that are not ingredient sections give a null sectionId, which differs from the event's
     * id, so they are kept.
     */
    private fun removeIngredientHeadline(event: RecipeEditorEvent.OnDeleteIngredientSectionConfirmButtonClicked) {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.REMOVE_INGREDIENT_HEADLINE
        )

        state.update { state ->
            val list = state.recipeEditItemList.filter { item ->
                (item as? RecipeEditSection.IngredientSection)
                    ?.sectionId != event.sectionId
            }
            state.copy(recipeEditItemList = list)
        }
    }

    /**
     * Recipe previews of either shape log RECIPE_PREVIEW with the recipe id, and cooking tips log
     * TIP_PREVIEW with the tip id as text. Content of any other type logs nothing.
     */
    private fun trackRecipeLinkPreview(recipeLink: RecipeLink) {
        when (val content = recipeLink.recipeLinkData.data) {
            is RecipeBasicInfo -> analytics.logReferenceCreate(
                content.id.value,
                ReferenceCreateLog.EventRef.RECIPE_PREVIEW
            )

            is RecipeWithAuthorPreview -> analytics.logReferenceCreate(
                content.id.value,
                ReferenceCreateLog.EventRef.RECIPE_PREVIEW
            )

            is CookingTip -> analytics.logReferenceCreate(
                content.tipId.value.toString(),
                ReferenceCreateLog.EventRef.TIP_PREVIEW
            )
        }
    }

    /**
     * Logs a reference delete with the same id choice as trackRecipeLinkPreview, tagged with where
     * the delete came from.
     */
    private fun trackRecipeLinkVia(recipeLink: RecipeLink, via: LegacyVia) {
        when (val content = recipeLink.recipeLinkData.data) {
            is RecipeBasicInfo -> analytics.logReferenceDelete(content.id.value, via)
            is RecipeWithAuthorPreview -> analytics.logReferenceDelete(content.id.value, via)
            is CookingTip -> analytics.logReferenceDelete(content.tipId.value.toString(), via)
        }
    }

    /**
     * The upload job is found by the attachment's id, but the attachment is removed only if its
     * whole value equals the event's attachment. The list is read from state.value before the
     * update writes it back.
     */
    private fun removeSectionItem(event: RecipeEditorEvent.OnDeleteStepAttachment) {
        attachmentJobs[event.stepAttachment.id]?.cancel()

        val currentList = state.value.recipeEditItemList.toMutableList()
        currentList.withIndex().firstOrNull { (_, item) ->
            item is RecipeEditSection.Step && item.stepId == event.stepId
        }?.let { (index, sectionItem) ->
            sectionItem as RecipeEditSection.Step

            val newValvaDor =
                sectionItem.recipeValvaDor.filterNot { item ->
                    (item as RecipeEditSection.RecipeStepAttachment)
                        .stepAttachment == event.stepAttachment
                }

            currentList[index] = sectionItem.copy(recipeValvaDor = newValvaDor)
        }

        state.update { state ->
            state.copy(recipeEditItemList = currentList)
        }
    }

    /**
     * The collector runs for the ViewModel's lifetime. StateFlow sends its current value first,
     * which is empty and so does nothing. Setting an equal list emits nothing, so no new poll
     * starts.
     */
    private fun observeVideoStateChanges() {
        videoStateJob?.cancel()
        videoStateJob = viewModelScope.launch(ioDispatcher) {
            // Each new list of processing videos is polled until none is processing (VideoListCollector)
            processingVideos.collect(VideoListCollector(this@RecipeEditComposeViewModel, this))
        }
    }

    /**
     * Removes the step with the event's id. Items that are not steps give a null stepId and are
     * kept.
     */
    private fun removeStep(event: RecipeEditorEvent.OnDeleteStepConfirmButtonClicked) {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.REMOVE_STEP
        )
        state.update { currentState ->
            val list = currentState.recipeEditItemList.filter { item ->
                (item as? RecipeEditSection.Step)?.stepId != event.stepId
            }
            currentState.copy(recipeEditItemList = list)
        }
    }

    // Marks every not yet marked recipe link of the item as deleted, logging each one once
    private fun markTalviLiaViewed(event: RecipeEditorEvent.OnIngredientDeleteLinkedRecipeButtonClicked) {
        state.update { currentState ->
            val items = currentState.recipeEditItemList.toMutableList()
            // Matches a SingleIngredient or a SeparateIngredient by id whatever the form toggle
            // says. indexOfFirst's -1 becomes null, so no match returns the state unchanged.
            val index = items.indexOfFirst {
                (it is RecipeEditSection.SingleIngredient && it.ingredientId == event.ingredientId) ||
                    (it is RecipeEditSection.SeparateIngredient && it.ingredientId == event.ingredientId)
            }.takeIf { it >= 0 }
            if (index != null) {
                val item = items[index]
                // Links already marked deleted pass through unlogged. The others are logged with
                // the event's via and marked deleted.
                val markLinks: (List<RecipeLink>) -> List<RecipeLink> = { links ->
                    links.map { recipeLink ->
                        if (recipeLink.isDeleted) {
                            recipeLink
                        } else {
                            trackRecipeLinkVia(recipeLink = recipeLink, via = event.via)
                            recipeLink.withDeleted(true)
                        }
                    }
                }
                items[index] = when (item) {
                    is RecipeEditSection.SingleIngredient -> item.copy(talviLia = markLinks(item.talviLia))
                    is RecipeEditSection.SeparateIngredient -> item.copy(talviLia = markLinks(item.talviLia))
                    else -> item
                }
                currentState.copy(recipeEditItemList = items)
            } else {
                currentState
            }
        }
    }

    /**
     * Clears the stored draft and then closes, whatever is in the fields.
     */
    private fun handleOnDiscardChangesButtonClicked() {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.DISCARD_AND_CLOSE
        )
        viewModelScope.launch(ioDispatcher) {
            recipeDraftHandler.clear()
            effectChannelFlow.emit(RecipeEditNavigation.Close)
        }
    }

    private fun clearPendingDialog() {
        state.update { state ->
            state.copy(dialogsViewState = RecipeEditDialog.NoDialog)
        }
    }

    private fun increaseServings() {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.TWEAK_SERVING,
            action = RecipeEditorLog.RecipeAction.INCREASE
        )
        updateIngredientConverter {
            copyConverter(it)
        }
    }


    /**
     * Builds every item with new TextFieldStates and FocusRequesters, so text and focus held by
     * older items are lost. Empty lists become two blank ingredients and two blank steps. Without
     * the separate form the layout is MainImage, Title, Story, Serving, CookingTime,
     * IngredientSectionTitle, the ingredients, IngredientActions, StepSectionTitle, the steps,
     * StepFooterSection, and Tips when advice is enabled.
     */
    private fun buildEditorItems(
        ingredientList: List<Ingredient>,
        stepList: List<Step>,
        servingConverter: IngredientConverter?
    ): List<RecipeEditSection> {
        return buildList {
            add(RecipeEditSection.MainImage)
            add(RecipeEditSection.Title)
            add(RecipeEditSection.Story)

            // The bulk-conversion serving row appears only when a converter is passed. setupRecipe
            // passes the recipe's converter, and the initial state passes null.
            if (servingConverter != null) {
                add(RecipeEditSection.ServingWithBulkConversion)
            } else {
                add(RecipeEditSection.Serving)
            }

            // The separate-ingredient form drops the CookingTime row. Headlines become
            // IngredientSection items under either form.
            if (!isSeparateIngredientFormEnabled()) add(RecipeEditSection.CookingTime)

            add(RecipeEditSection.IngredientSectionTitle)
            val ingredients = ingredientList.ifEmpty { listOf(Ingredient(), Ingredient()) }
            ingredients.forEach { ingredient ->
                if (ingredient.isHeadline) {
                    add(
                        RecipeEditSection.IngredientSection(
                            sectionId = ingredient.id,
                            textFieldState = TextFieldState(ingredient.name),
                            focusRequester = FocusRequester(),
                            null
                        )
                    )
                    return@forEach
                }
                if (isSeparateIngredientFormEnabled()) {
                    add(
                        RecipeEditSection.SeparateIngredient(
                            ingredientId = ingredient.id,
                            nameTextFieldState = TextFieldState(ingredient.name),
                            quantityTextFieldState = TextFieldState(ingredient.quantity),
                            nameFocusRequester = FocusRequester(),
                            null,
                            null,
                            talviLia = ingredient.talviLia,
                            false
                        )
                    )
                } else {
                    add(
                        RecipeEditSection.SingleIngredient(
                            ingredientId = ingredient.id,
                            textFieldState = TextFieldState(ingredient.rawText),
                            focusRequester = FocusRequester(),
                            null,
                            talviLia = ingredient.talviLia
                        )
                    )
                }
            }
            add(RecipeEditSection.IngredientActions)

            add(RecipeEditSection.StepSectionTitle)
            val steps = stepList.ifEmpty { listOf(Step(), Step()) }
            val stepSections = steps.map { step ->
                RecipeEditSection.Step(
                    stepId = step.id,
                    textFieldState = TextFieldState(step.description),
                    focusRequester = FocusRequester(),
                    null,
                    talviLia = step.talviLia,
                    recipeValvaDor = step.attachments.map(RecipeEditSection::RecipeStepAttachment)
                )
            }
            addAll(stepSections)
            // addStep relies on this footer being the item right after the last step.
            add(RecipeEditSection.StepFooterSection)

            if (isAdviceEnabled()) add(RecipeEditSection.Tips)
        }
    }

    private fun copyConverter(converter: IngredientConverter) = converter.addOffset()

    /**
     * Saves first so publishing uses the stored id; a new recipe has one only after
     * createNewRecipe. Any failure propagates to withPreparedRecipe's onFailure, which shows an
     * error dialog.
     */
    private suspend fun publishRecipe(recipe: Recipe) {
        val savedRecipe = saveRecipe(recipe)
        val publishedRecipe = recipeRepository.publishRecipe(savedRecipe.id)
        analytics.logPublishRecipe()
        // A launch from eligible recipes only closes the editor. Other launches open the
        // published-success screen with the published recipe.
        if (bundle.isLaunchFromEligibleRecipes) {
            effectChannelFlow.emit(RecipeEditNavigation.Close)
        } else {
            effectChannelFlow.emit(RecipeEditNavigation.LaunchRecipePublishedSuccessfully(publishedRecipe))
        }
    }

    /**
     * Adds a blank ingredient, of the type the form toggle picks, after the ingredient with the
     * event's id.
     */
    private fun updateIngredientsFromEvent(viewEvent: RecipeEditorEvent.OnIngredientAddNewIngredientButtonClicked) {
        state.update { viewState ->
            val recipeEditContent = viewState.recipeEditItemList.toMutableList()
            val isSeparateIngredientEnabled = isSeparateIngredientFormEnabled()
            recipeEditContent.insertItemAfterIngredient(
                isSeparateIngredient = isSeparateIngredientEnabled,
                addAfterIngredientWithId = viewEvent.ingredientId,
                null
            )
            viewState.copy(recipeEditItemList = recipeEditContent)
        }
    }

    /**
     * Recomputes the three top bar flags on ioDispatcher. needsConfirmation gets the ingredient
     * items as valvaDor and the step items as mediaAttachments. The title check uses the nameField
     * text passed in titleData.
     */
    internal suspend fun recalculateTopAppBarButtonEnablement(
        isRecipePublished: Boolean,
        titleData: RecipeTextFieldData,
        ingredientItems: List<RecipeEditSection.FocusRequestable>,
        stepItems: List<RecipeEditSection.Step>
    ) = withContext(ioDispatcher) {
        val stateChanged = needsConfirmation(ingredientItems, stepItems)
        // hasSaved holds whether any field is over its limit, which blocks both saving a draft and
        // publishing.
        val hasSaved = isAnyFieldTooLong()
        val hasTitle = titleData.title.isNotEmpty()
        val hasIngredients = ingredientItems.hasFilledIngredients()
        val hasSteps = stepItems.hasFilledSteps()

        // Save draft is enabled only for an unpublished recipe that has changes and no field over
        // its limit. It is visible only for unpublished recipes.
        val isSaveDraftButtonEnabled = !(isRecipePublished || !stateChanged || hasSaved)
        val isSaveDraftButtonVisible = !isRecipePublished

        // Example: an unpublished recipe with title "Soup", one filled ingredient and step, and
        // nothing too long can be published. A published one also needs a change against the
        // loaded recipe.
        val isPublishButtonEnabled = if (isRecipePublished) {
            stateChanged && hasTitle && hasIngredients && hasSteps && !hasSaved
        } else {
            hasTitle && hasIngredients && hasSteps && !hasSaved
        }

        state.update { viewState ->
            val actionBarData = viewState.topAppBarData
            val updatedActionBarData = actionBarData.copy(
                isSaveDraftButtonEnabled = isSaveDraftButtonEnabled,
                isSaveDraftButtonVisible = isSaveDraftButtonVisible,
                isPublishButtonEnabled = isPublishButtonEnabled
            )
            if (actionBarData == updatedActionBarData) viewState else viewState.copy(topAppBarData = updatedActionBarData)
        }
    }

    /**
     * Logs the reference selection, then asks the screen to open the link picker for this
     * ingredient.
     */
    private suspend fun handleIngredientAddReference(viewEvent: RecipeEditorEvent.OnIngredientAddReferenceButtonClicked) {
        analytics.logReferenceSelect()
        effectChannelFlow.emit(RecipeEditNavigation.LaunchLinkRecipeToIngredient(viewEvent.ingredientId))
    }

    /**
     * Loads the server copy first. If the server was edited after the recipe being restored, a
     * conflict dialog titled with the server's title, or the restored title, replaces the restore.
     * A server copy with no edit time never conflicts.
     */
    internal fun restorePreviousRecipeState(recipeId: String, recipe: Recipe) {
        viewModelScope.launch(ioDispatcher) {
            val newRecipe = recipeRepository.getRecipeDetails(recipeId).recipe
            // A newer copy on the server conflicts with the state being restored
            if (newRecipe.editedAt?.isAfter(recipe.editedAt) == true) {
                state.update {
                    val recipeTitle = newRecipe.title ?: recipe.title.orEmpty()
                    it.copy(dialogsViewState = RecipeEditDialog.ShowConflictDialog(recipeTitle))
                }
            } else {
                // setupRecipe makes the server copy the baseline. The restored recipe then
                // overwrites the fields and items, so its content counts as changes against the
                // server.
                setupRecipe(newRecipe)
                val recipeData = recipe.toGalvoVel()
                nameField.edit { replace(0, nameField.text.length, recipeData.title) }
                titleField.edit { replace(0, titleField.text.length, recipeData.story) }
                descriptionField.edit { replace(0, descriptionField.text.length, recipeData.serving) }
                cookingTimeField.edit { replace(0, cookingTimeField.text.length, recipeData.cookingTime) }
                servingsField.edit { replace(0, servingsField.text.length, recipeData.tips) }
                state.update {
                    it.copy(
                        recipeEditItemList = buildEditorItems(
                            recipeData.ingredients,
                            recipeData.steps,
                            recipeData.servingConverter
                        )
                    )
                }
            }
        }
    }

    /**
     * A blank ingredient is removed at once. One with text opens the delete confirmation. If no
     * item of the form's current type has this id, nothing happens.
     */
    private fun onRemoveIngredient(viewEvent: RecipeEditorEvent.OnIngredientDeleteIngredientButtonClicked) {
        val items = state.value.recipeEditItemList
        val isEmpty = if (isSeparateIngredientFormEnabled()) {
            val ingredient = items
                .filterIsInstance<RecipeEditSection.SeparateIngredient>()
                .firstOrNull { it.ingredientId == viewEvent.ingredientId } ?: return
            ingredient.nameTextFieldState.text.isBlank() && ingredient.quantityTextFieldState.text.isBlank()
        } else {
            val ingredient = items
                .filterIsInstance<RecipeEditSection.SingleIngredient>()
                .firstOrNull { it.ingredientId == viewEvent.ingredientId } ?: return
            ingredient.textFieldState.text.isBlank()
        }
        if (isEmpty) {
            analytics.logEditorEvent(state.value.toRecipeStatus(), RecipeEditorLog.Event.REMOVE_INGREDIENT)
            state.update { viewState ->
                viewState.copy(recipeEditItemList = viewState.recipeEditItemList.filterNot {
                    (it is RecipeEditSection.SingleIngredient && it.ingredientId == viewEvent.ingredientId) ||
                        (it is RecipeEditSection.SeparateIngredient && it.ingredientId == viewEvent.ingredientId)
                })
            }
        } else {
            state.update {
                it.copy(dialogsViewState = RecipeEditDialog.ShowDeleteIngredientDialog(viewEvent.ingredientId))
            }
        }
    }


    // Existing recipes are updated with the removed ingredients and steps marked as deleted
    private suspend fun saveRecipe(recipe: Recipe): Recipe = if (recipe.id.value.isEmpty()) {
        // An empty id means the recipe has never been stored, so it is created rather than
        // updated.
        recipeRepository.createNewRecipe(recipe)
    } else {
        // Sends back loaded ingredients and steps that are missing from the edited recipe, marked
        // deleted. For example, loaded [a, b, c] and edited [a, c] gives [a, c, b marked deleted].
        val ingredientIds = recipe.ingredients.map { it.id }.toSet()
        val stepIds = recipe.steps.map { it.id }.toSet()
        val deletedIngredients = recipeData.ingredients
            .filter { it.id !in ingredientIds }
            .map { ingredient: Ingredient -> ingredient.withDeleted(true) }
        val deletedSteps = recipeData.steps
            .filter { it.id !in stepIds }
            .map { step -> step.withDeleted(true) }
        val finalRecipe = recipe.copy(
            ingredients = recipe.ingredients + deletedIngredients,
            steps = recipe.steps + deletedSteps
        )
        recipeRepository.updateRecipe(finalRecipe)
    }.also {
        // The stored draft is cleared only after a successful create or update. A thrown error
        // skips this step.
        recipeDraftHandler.clear()
    }

    private fun handleAddIngredient(viewEvent: RecipeEditorEvent.OnIngredientSectionAddNewIngredientButtonClicked) {
        state.update { current ->
            val recipeEditItemList = current.recipeEditItemList.toMutableList()

            recipeEditItemList.insertItemAfterIngredient(
                isSeparateIngredient = isSeparateIngredientFormEnabled(),
                addAfterIngredientWithId = viewEvent.ingredientId,
                initialText = null,
            )
            current.copy(recipeEditItemList = recipeEditItemList)
        }
    }

    /**
     * Resets the editor to the given recipe, or to two blank ingredients and steps when it is
     * null. Character limits are fetched only while the map is empty. A failed fetch leaves no
     * limits, and the next setup tries again.
     */
    internal suspend fun setupRecipe(recipe: Recipe?) {
        val initialState = recipe?.toGalvoVel() ?: EMPTY_RECIPE_DATA
        val maxLengthMap = state.value.maxLengthMap.ifEmpty {
            suspendRunCatching {
                recipeRepository.getRecipeCharacterLimit(recipe?.language ?: "")
                    .associate { it.key to it.maxLength }
            }.getOrDefault(emptyMap())
        }
        state.update {
            it.copy(
                recipeData = initialState,
                recipeEditItemList = buildEditorItems(
                    initialState.ingredients,
                    initialState.steps,
                    recipe?.servingConverter
                ),
                maxLengthMap = maxLengthMap,
                isRecipePublished = recipe?.isPublished == true,
                hasValrilia = (recipe?.valriliaCount ?: 0) > 0
            )
        }
        // Runs last so the fields and baseline match the state just written.
        updateRecipeData(initialState)
    }

    private fun handleRemoveIngredient(viewEvent: RecipeEditorEvent.OnIngredientSectionDeleteButtonClicked) {
        // An unknown section id does nothing.
        val ingredient = state.value.recipeEditItemList.withIndex().find {
            val item = it.value
            item is RecipeEditSection.IngredientSection && item.sectionId == viewEvent.sectionId
        }
        if (ingredient != null) {
            state.update {
                // A section with a blank headline is removed right away, otherwise the user confirms first
                if ((ingredient.value as RecipeEditSection.IngredientSection).textFieldState.text.isBlank()) {
                    analytics
                        .logEditorEvent(
                            state.value.toRecipeStatus(),
                            Event.REMOVE_INGREDIENT_HEADLINE
                        )
                    val list = it.recipeEditItemList.filterNot { item ->
                        item is RecipeEditSection.IngredientSection && item.sectionId == viewEvent.sectionId
                    }
                    it.copy(recipeEditItemList = list)
                } else {
                    it.copy(dialogsViewState = RecipeEditDialog.ShowDeleteStepDialog(viewEvent.sectionId))
                }
            }
        }
    }

    /**
     * Writes the new serving text, scales the loaded ingredients from the old factor to the new
     * one, and keeps the user's manual edits. The result is handed to updateIngredientsText on the
     * current item list, and the new converter is stored.
     */
    private fun updateServing(
        updatedServing: String,
        initialServingFactor: BigDecimal,
        newServingFactor: BigDecimal,
        updatedServingConverter: IngredientConverter?
    ) {
        descriptionField.edit { replace(0, descriptionField.text.length, updatedServing) }
        val ingredients = state.value.recipeEditItemList.getSeparatedIngredients().toIngredients()
        val updatedIngredients = ingredientBulkConversionUseCase.scaleIngredients(
            oldConversionFactor = initialServingFactor,
            newConversionFactor = newServingFactor,
            ingredients = recipeData.ingredients,
            manuallyModifiedIngredients = ingredients,
        )
        viewState.value.recipeEditItemList.updateIngredientsText(updatedIngredients)
        state.update {
            it.copy(
                recipeData = it.recipeData.copy(
                    servingConverter = updatedServingConverter
                )
            )
        }
    }

    /**
     * Logs a headline edit when the matched ingredient is a headline. An id that matches nothing
     * is logged as a plain ingredient edit. The id is then passed to markIngredientDeleted on a
     * copy of the list.
     */
    private fun handleEditIngredient(viewEvent: RecipeEditorEvent.OnIngredientValueManuallyChanged) {
        val ingredientId = viewEvent.ingredientId
        val isHeadline = viewState.value.recipeEditItemList
            .toIngredients()
            .find { it.id == ingredientId }
            ?.isHeadline

        analytics.logEditorEvent(
            state.value.toRecipeStatus(),
            if (isHeadline == true) Event.EDIT_INGREDIENT_HEADLINE else Event.EDIT_INGREDIENT
        )
        state.update { state ->
            val recipeEditItemList = state.recipeEditItemList.toMutableList()
            recipeEditItemList.markIngredientDeleted(
                ingredientId = viewEvent.ingredientId
            )
            state.copy(recipeEditItemList = recipeEditItemList)
        }
    }

    /**
     * Stores the job under the attachment's id, replacing any earlier entry without cancelling it.
     * Video attachments go to stepVideoSelectedContinuation, and images go to
     * UpdateImageAttachment.
     */
    private fun loadStepAttachment(recipeStepAttachment: RecipeEditSection.RecipeStepAttachment) {
        val id = recipeStepAttachment.stepAttachment.id
        attachmentJobs[id] = viewModelScope.launch(ioDispatcher) {
            if (recipeStepAttachment.stepAttachment is StepAttachment.VideoStepAttachment) {
                stepVideoSelectedContinuation(recipeStepAttachment, this@RecipeEditComposeViewModel, id)
            } else {
                UpdateImageAttachment(recipeStepAttachment, id).invoke()
            }
        }
    }

    /**
     * The item is read before the update to choose the log event. Ingredients and steps are
     * logged, and any other item moves unlogged.
     */
    private fun handleMoveItem(viewEvent: RecipeEditorEvent.OnItemDraggedAndDropped) {
        val recipeItem = state.value.recipeEditItemList[viewEvent.fromIndex]
        val logEvent = when (recipeItem) {
            is RecipeEditSection.FocusRequestable -> Event.MOVE_INGREDIENT
            is RecipeEditSection.Step -> Event.MOVE_STEP
            else -> null
        }
        logEvent?.let {
            analytics.logEditorEvent(state.value.toRecipeStatus(), it)
        }
        state.update { current ->
            val recipeEditItemList = current.recipeEditItemList.toMutableList()
            // toIndex counts positions after the removal. For example, [A, B, C, D] moved from 1
            // to 3 gives [A, C, D, B].
            recipeEditItemList.add(
                viewEvent.toIndex,
                recipeEditItemList.removeAt(viewEvent.fromIndex)
            )
            current.copy(recipeEditItemList = recipeEditItemList)
        }
    }


    /**
     * Handles a drop in one of two ways: onto another attachment it swaps the two, and onto a
     * step's add slot it moves the attachment to that step. Both log the moved attachment's type,
     * and any other pair is ignored.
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

                analytics.logAddStepAttachment(state.value.toRecipeStatus(), type)

                state.update {
                    it.copy(
                        recipeEditItemList = it.recipeEditItemList.swapAttachments(itemFrom, itemTo)
                    )
                }
            }

            itemFrom is RecipeEditSection.RecipeStepAttachment && itemTo is RecipeEditSection.RecipeAddStepAttachment -> {

                val type = when (itemFrom.stepAttachment) {
                    is StepAttachment.ImageStepAttachment -> RecipeStepAttachmentType.IMAGE.value
                    is StepAttachment.VideoStepAttachment -> RecipeStepAttachmentType.VIDEO.value
                }

                analytics.logAddStepAttachment(state.value.toRecipeStatus(), type)

                state.update {
                    it.copy(
                        recipeEditItemList = it.recipeEditItemList.moveAttachmentToStep(itemFrom, itemTo.step)
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Every save, publish and save-and-close runs through here. It shows the Loading dialog, waits
     * for uploads, video processing and any save job, builds the recipe, runs the block and always
     * hides the dialog again. When the video check fails it returns early after hiding the dialog.
     */
    internal fun withPreparedRecipe(block: suspend (Recipe) -> Unit) {
        viewModelScope.launch(ioDispatcher) {
            state.update { it.copy(progressDialog = ProgressDialog.Loading) }
            // Pending loads and an ongoing save must finish before the recipe is built
            attachmentJobs.values.toList().joinAll()
            // handleVideoProcessing may wait up to five minutes, and the Loading dialog stays up
            // meanwhile.
            val canSave = handleVideoProcessing()
            if (!canSave) {
                state.update { it.copy(progressDialog = ProgressDialog.None) }
                return@launch
            }
            saveJob?.join()

            // The recipe is built only after the waits, so finished uploads are included. If the
            // story is not blank, the steps also pass through mergeSteps together with the loaded
            // steps; a blank story keeps the edited steps as they are.
            val preparedRecipe = buildRecipe(state.value)
                .removeInvalidContent()
                .let {
                    if (!it.story.isNullOrBlank()) {
                        val mergedSteps = mergeSteps(recipeData.steps, it.steps)
                        it.copy(steps = mergedSteps)
                    } else {
                        it
                    }
                }

            suspendRunCatching {
                block(preparedRecipe)
            }.onFailure { error ->
                logger.onError(error)
                // A failure while networkManager is enabled shows DiscardChanges with the error
                // text. Otherwise it shows RecipeSaveError; both dialogs carry the service-status
                // link flag.
                if (networkManager.isEnabled) {
                    state.update {
                        it.copy(
                            dialogsViewState = RecipeEditDialog.DiscardChanges(
                                error.toUserText(),
                                shouldShowServiceStatusLink(),
                            )
                        )
                    }
                } else {
                    state.update { it.copy(dialogsViewState = RecipeEditDialog.RecipeSaveError(error.toUserText(), shouldShowServiceStatusLink())) }
                }
            }
            state.update { it.copy(progressDialog = ProgressDialog.None) }
        }
    }

    /**
     * Adds an ingredient after the one whose next button was pressed, carrying the event's initial
     * text.
     */
    private fun updateIngredientList(viewEvent: RecipeEditorEvent.OnLastIngredientNextButtonClicked) {
        state.update {
            val updatedList = it.recipeEditItemList.toMutableList()
            updatedList.insertItemAfterIngredient(isSeparateIngredientFormEnabled(), viewEvent.ingredientId, viewEvent.initialText)
            it.copy(recipeEditItemList = updatedList)
        }
    }

    /**
     * Adds a step after the one whose next button was pressed, carrying the event's initial text.
     */
    private fun updateStepList(viewEvent: RecipeEditorEvent.OnLastStepNextButtonClicked) {
        state.update {
            val updatedList = it.recipeEditItemList.toMutableList()
            updatedList.addStepAfter(viewEvent.stepId, viewEvent.initialText)
            it.copy(recipeEditItemList = updatedList)
        }
    }

    /**
     * Checks run in order: an empty story, which is titleField's text, opens the no-story dialog
     * first, then a missing main image opens the no-image dialog. Only after both pass is the tap
     * logged. An unpublished recipe then gets a confirmation dialog, and a published one is asked
     * to save its changes.
     */
    private fun handlePublishClick() {
        if (titleField.text.toString().isEmpty()) {
            analytics.logAlreTroStoryPublishClick()
            state.update { it.copy(dialogsViewState = RecipeEditDialog.PublishRecipeWithoutStoryDialog) }
        } else if (state.value.recipeData.mainImage.let { it == null || it == Image.empty() }) {
            analytics.logAlreTroShow()
            state.update { it.copy(dialogsViewState = RecipeEditDialog.PublishRecipeWithoutImageDialog(bundle.findMethod)) }
        } else {
            analytics.logTapPublish(buildRecipe(state.value))
            if (!state.value.isRecipePublished) {
                viewModelScope.launch(ioDispatcher) {
                    // If the check fails, the error is logged and the plain confirmation dialog is
                    // shown.
                    val showImportedPublishDialog = suspendRunCatching {
                        ImportedPublishCheck().invoke()
                    }.onFailure { error ->
                        logger.onError(error)
                    }.getOrDefault(false)
                    if (showImportedPublishDialog) {
                        analytics.logEditPublishConfirmDialogShow()
                        state.update {
                            it.copy(dialogsViewState = RecipeEditDialog.PublishImportedRecipeConfirmationDialog)
                        }
                    } else {
                        state.update { it.copy(dialogsViewState = RecipeEditDialog.PublishRecipeConfirmationDialog) }
                    }
                }
            } else {
                state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges) }
            }
        }
    }

    /**
     * Confirms the imported-recipe dialog and publishes through withPreparedRecipe.
     */
    private fun publishImportedRecipe() {
        analytics.logEditPublishConfirmDialogConfirm()
        withPreparedRecipe { safeRecipe ->
            publishRecipe(safeRecipe)
        }
    }

    private fun discardDraft() {
        analytics.logEditPublishConfirmDialogClose()
        clearPendingDialog()
    }

    /**
     * Each event gets its own coroutine on ioDispatcher, so events sent in quick succession may
     * run concurrently and finish out of order. The returned Job lets a caller wait for one.
     */
    fun submitViewEvent(viewEvent: RecipeEditorEvent): Job =
        viewModelScope.launch(ioDispatcher) { onViewEvent(viewEvent) }

    override fun onEvent(event: MentionSuggestionsEvent) {
        mentionSuggestionsViewModelDelegate.onEvent(event)
    }


    // The top bar's buttons and the delayed draft, recomputed on each change of the image, text fields, ingredients
    // or steps (updateRecipeData's combine)
    private suspend fun topAppBarButtons(
        image: Image?,
        textFieldData: RecipeTextFieldData,
        ingredients: List<RecipeEditSection.FocusRequestable>,
        steps: List<RecipeEditSection.Step>,
    ) = topAppBarButtonsContinuation(textFieldData, ingredients, steps)

    // The location picker's place, or the removed one, as the recipe's origin; the top bar's buttons follow
    fun onOriginSelected(origin: Geolocation) {
        state.update { it.copy(recipeData = it.recipeData.copy(origin = origin)) }
        // The origin is not among updateRecipeData's combined flows, so the buttons are recomputed
        // here from the current fields and items.
        viewModelScope.launch(ioDispatcher) {
            val items = state.value.recipeEditItemList
            topAppBarButtons(
                state.value.recipeData.mainImage,
                TextFieldsUpdateContinuation(nameField.text.toString(), titleField.text.toString(),
                    descriptionField.text.toString(), cookingTimeField.text.toString(), servingsField.text.toString()),
                items.filterIsInstance<RecipeEditSection.FocusRequestable>(),
                items.filterIsInstance<RecipeEditSection.Step>(),
            )
        }
    }

    // The recipe as the editor shows it: the loaded recipe's id, the text fields, the items and the main image
    internal fun buildRecipe(viewState: RecipeEditViewState): Recipe = Recipe(
        id = viewState.recipeData.recipeId,
        title = nameField.text.toString(),
        image = viewState.recipeData.mainImage,
        story = titleField.text.toString(),
        serving = descriptionField.text.toString(),
        cookingTime = cookingTimeField.text.toString(),
        advice = servingsField.text.toString(),
        ingredients = viewState.recipeEditItemList.toIngredients(),
        steps = viewState.recipeEditItemList.toSteps(),
        servingConverter = viewState.recipeData.servingConverter,
        isPrivate = !viewState.isRecipePublished,
        origin = viewState.recipeData.origin,
    )

    // Whether the editor holds changes against the recipe as last loaded
    internal fun needsConfirmation(
        valvaDor: List<RecipeEditSection.FocusRequestable>,
        mediaAttachments: List<RecipeEditSection.Step>,
    ): Boolean = recipeData.ingredients.hasIngredientChanges(valvaDor) ||
        recipeData.steps.hasStepChanges(mediaAttachments) ||
        nameField.text.toString() != recipeData.title ||
        titleField.text.toString() != recipeData.story ||
        descriptionField.text.toString() != recipeData.serving ||
        cookingTimeField.text.toString() != recipeData.cookingTime ||
        servingsField.text.toString() != recipeData.tips ||
        state.value.recipeData.mainImage != recipeData.mainImage ||
        state.value.recipeData.origin != recipeData.origin

    /**
     * A failed upload becomes a thrown exception for the caller.
     */
    internal suspend fun uploadStepVideo(videoPath: String) = StepVideoUploadSuspend(videoPath).invoke().getOrThrow()

    /**
     * Appends one uploading image attachment per picked uri to the step with the event's id, then
     * starts one upload each. The uploads start even when no step matches.
     */
    private fun handleStepImagesSelected(viewEvent: RecipeEditorEvent.OnStepImagesSelected) {
        val attachments = viewEvent.uris.map { uri ->
            RecipeEditSection.RecipeStepAttachment(
                StepAttachment.ImageStepAttachment(image = Image(uri = uri.toString(), shouldLoadFromLocal = true), isUploading = true)
            )
        }
        state.update {
            it.copy(recipeEditItemList = it.recipeEditItemList.map { item ->
                if (item is RecipeEditSection.Step && item.stepId == viewEvent.stepId) {
                    item.copy(recipeValvaDor = item.recipeValvaDor + attachments)
                } else {
                    item
                }
            })
        }
        attachments.forEach(::loadStepAttachment)
    }

    /**
     * Hands each editor event to its handler.
     */
    suspend fun onViewEvent(viewEvent: RecipeEditorEvent) {
        // Events mapped to Unit do nothing here. Handlers that launch work return before it
        // finishes.
        when (viewEvent) {
            RecipeEditorEvent.OnBackButtonClicked -> handleOnBackButtonClicked()
            is RecipeEditorEvent.OnItemSwitched -> updateAttachment(viewEvent)
            is RecipeEditorEvent.OnItemDraggedAndDropped -> handleMoveItem(viewEvent)
            RecipeEditorEvent.OnPublishButtonClicked -> handlePublishClick()
            RecipeEditorEvent.OnSaveButtonClicked -> handleOnSaveButtonClicked()
            is RecipeEditorEvent.OnSingleIngredientFocusLost -> {
                // The parse runs only when the text is not blank and differs from the value before
                // focus. A new parse for the same id cancels the old one, and the result goes to
                // updateIngredientText on the list current when the parse finishes.
                val item = state.value.recipeEditItemList.filterIsInstance<RecipeEditSection.SingleIngredient>()
                    .firstOrNull { it.ingredientId == viewEvent.ingredientId }
                val text = item?.textFieldState?.text?.toString()
                if (item != null && text != viewEvent.textFieldOriginalValue && !text.isNullOrBlank()) {
                    ingredientJobs[viewEvent.ingredientId]?.cancel()
                    ingredientJobs[viewEvent.ingredientId] = viewModelScope.launch(ioDispatcher) {
                        suspendRunCatching { IngredientFocusLostSuspend(item, viewEvent.ingredientId, text).invoke() }
                            .onSuccess { state.value.recipeEditItemList.updateIngredientText(it) }
                            .onFailure { logger.onError(it) }
                    }
                }
            }
            RecipeEditorEvent.OnTitleFocusLost, RecipeEditorEvent.OnStoryFocusLost -> Unit
            is RecipeEditorEvent.OnLastStepNextButtonClicked -> updateStepList(viewEvent)
            is RecipeEditorEvent.OnLastIngredientNextButtonClicked -> updateIngredientList(viewEvent)
            is RecipeEditorEvent.OnStepAttachmentClicked ->
                effectChannelFlow.emit(RecipeEditNavigation.LaunchStepAttachmentBottomSheetDialog(viewEvent.stepId, viewEvent.stepAttachment))
            is RecipeEditorEvent.OnStepDeleteLinkedRecipeButtonClicked -> Unit
            // ShowDeleteStepDialog is the named ingredient section's; the step's is ShowDeleteStepImageDialog
            is RecipeEditorEvent.OnStepDeleteStepButtonClicked ->
                state.update { it.copy(dialogsViewState = RecipeEditDialog.ShowDeleteStepImageDialog(viewEvent.stepId)) }
            is RecipeEditorEvent.OnStepAddNewStepButtonClicked -> state.update {
                // The event's ingredientId is passed to addStepAfter as the step after which the
                // blank step goes.
                it.copy(recipeEditItemList = it.recipeEditItemList.toMutableList().apply { addStepAfter(viewEvent.ingredientId, null) })
            }
            is RecipeEditorEvent.OnStepAddReferenceButtonClicked -> {
                analytics.logReferenceSelect()
                effectChannelFlow.emit(RecipeEditNavigation.LaunchLinkRecipeToStep(viewEvent.stepId))
            }
            RecipeEditorEvent.OnDecreaseServingButtonClicked -> onServingDecreased()
            RecipeEditorEvent.OnIncreaseServingButtonClicked -> increaseServings()
            RecipeEditorEvent.OnServingValueManuallyChanged -> Unit
            is RecipeEditorEvent.OnIngredientAddNewIngredientButtonClicked -> updateIngredientsFromEvent(viewEvent)
            is RecipeEditorEvent.OnIngredientAddReferenceButtonClicked -> handleIngredientAddReference(viewEvent)
            is RecipeEditorEvent.OnIngredientSectionAddNewIngredientButtonClicked -> handleAddIngredient(viewEvent)
            is RecipeEditorEvent.OnRecipeLinkedToIngredient<*> -> handleRecipeLinkEvent(viewEvent)
            is RecipeEditorEvent.OnRecipeLinkedToStep<*> -> handleRecipeLinkViewEvent(viewEvent)
            is RecipeEditorEvent.OnStepAddAttachmentClicked ->
                effectChannelFlow.emit(RecipeEditNavigation.LaunchMediaChooserToAddStepImages(viewEvent.stepId))
            is RecipeEditorEvent.OnStepAttachmentReplacementSelected -> handleImageStepEvent(viewEvent)
            is RecipeEditorEvent.OnDeleteStepAttachment -> removeSectionItem(viewEvent)
            is RecipeEditorEvent.OnStepImagesSelected -> handleStepImagesSelected(viewEvent)
            is RecipeEditorEvent.OnStepVideoSelected -> Unit
            is RecipeEditorEvent.OnAddIngredientButtonClicked -> addIngredient(viewEvent)
            is RecipeEditorEvent.OnAddIngredientSectionButtonClicked -> addIngredientHeadline(viewEvent)
            is RecipeEditorEvent.OnIngredientValueManuallyChanged -> handleEditIngredient(viewEvent)
            is RecipeEditorEvent.OnIngredientDeleteIngredientButtonClicked -> onRemoveIngredient(viewEvent)
            is RecipeEditorEvent.OnIngredientSectionDeleteButtonClicked -> handleRemoveIngredient(viewEvent)
            is RecipeEditorEvent.OnIngredientDeleteLinkedRecipeButtonClicked -> markTalviLiaViewed(viewEvent)
            RecipeEditorEvent.OnAddStepButtonClicked -> addStep()
            is RecipeEditorEvent.OnDeleteStepConfirmButtonClicked -> removeStep(viewEvent)
            RecipeEditorEvent.OnAskToSaveRecipeChangesSaveButtonClicked -> handleOnAskToSaveRecipeChangesSaveButtonClicked()
            RecipeEditorEvent.OnDiscardChangesButtonClicked -> handleOnDiscardChangesButtonClicked()
            RecipeEditorEvent.OnDismissDialog -> clearPendingDialog()
            RecipeEditorEvent.OnDeleteButtonClicked -> showDialog()
            RecipeEditorEvent.OnDeleteRecipeConfirmButtonClicked -> handleOnDeleteRecipeConfirmButtonClicked()
            is RecipeEditorEvent.OnMainImageSelected -> handleUpdateRecipeImage(viewEvent)
            RecipeEditorEvent.OnDeleteMainImageConfirmationButtonClicked -> removeMainPhoto()
            RecipeEditorEvent.OnPublishRecipeWithoutImageButtonClicked -> handleOnPublishRecipeWithoutImageButtonClicked()
            RecipeEditorEvent.OnCancelPublishRecipeWithoutImageButtonClicked -> {
                flushLogs()
                clearPendingDialog()
            }
            RecipeEditorEvent.OnConflictApplyButtonClicked -> handleOnConflictApplyButtonClicked()
            RecipeEditorEvent.OnConflictDiscardButtonClicked -> handleOnConflictDiscardButtonClicked()
            RecipeEditorEvent.OnPublishImportedRecipeButtonClicked -> publishImportedRecipe()
            RecipeEditorEvent.OnPublishImportedRecipeDialogDismiss -> discardDraft()
            RecipeEditorEvent.OnPublishRecipeButtonClicked -> handleOnPublishRecipeButtonClicked()
            RecipeEditorEvent.OnPublishImportedRecipeGuidelineLinkClicked -> analytics.logEditPublishConfirmDialogOpenGuidelines()
            is RecipeEditorEvent.OnDeleteIngredientConfirmButtonClicked -> removeIngredient(viewEvent)
            is RecipeEditorEvent.OnDeleteIngredientSectionConfirmButtonClicked -> removeIngredientHeadline(viewEvent)
        }
    }

    companion object {
        /**
         * Two blank ingredients and two blank steps. This is the initial state and the baseline
         * when setupRecipe gets no recipe, so a fresh editor counts as unchanged until something
         * is typed.
         */
        private val EMPTY_RECIPE_DATA = RecipeEditViewState.RecipeData(
            ingredients = List(2) { Ingredient() },
            steps = List(2) { Step() }
        )
    }
}
