/*
 * Holds the state for saving, uploading and publishing a recipe as flows: one-shot events go
 * through a buffered channel, and three busy flags are merged into a single LoadingState by
 * priority.
 */
package recipe.publish

import analytics.Analytics
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import app.recipe.view.RecipeSectionValidator
import app.recipeedit.RecipeEditDialog
import app.repository.video.UploadVideoRepository
import com.torvera.android.entity.Video
import feature.toggle.FeatureToggleStore
import recipe.usecase.RecipeEditDependencies
import recipe.usecase.UpdateRecipeEditStateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The default scope pairs a SupervisorJob with the main dispatcher, so one failing child coroutine
 * does not cancel its siblings.
 */
class SaveRecipeViewModelDelegate(
    private val publishRecipeUseCase: RecipeEditDependencies,
    private val logger: MessageErrorListener,
    private val analytics: Analytics,
    private val recipeValidator: RecipeSectionValidator,
    private val recipeRepository: RecipeRepository,
    private val isFromEligibleRecipesScreen: Boolean,
    private val updateRecipeEditStateUseCase: UpdateRecipeEditStateUseCase,
    private val eventPipelines: EventPipelines,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val delegateScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
    ),
    private val featureTogglesRepository: FeatureToggleStore,
    private val uploadVideoRepository: UploadVideoRepository
) {
    /**
     * Buffered, so senders can post events without waiting for a collector, up to the channel's
     * default capacity.
     */
    private val eventChannel = Channel<Any>(Channel.BUFFERED)
    /**
     * A channel-backed flow hands each event to only one collector and does not replay it.
     */
    private val events = eventChannel.receiveAsFlow()
    private val publishedRecipeId = MutableStateFlow<Any?>(null)
    private val uploadedVideoUrl = MutableStateFlow<Any?>(null)
    private val galvoVelId = MutableStateFlow<Any?>(null)

    private val uiState = MutableStateFlow<RecipeEditDialog>(RecipeEditDialog.NoDialog)
    private val isLoading = MutableStateFlow(false)
    private val isFormValid = MutableStateFlow(false)
    private val isPublishing = MutableStateFlow(false)
    private val isUploading = MutableStateFlow(false)
    private val isSaving = MutableStateFlow(false)
    private val uploadedVideos = MutableStateFlow<List<Video>>(emptyList())

    /**
     * Publishing outranks uploading, which outranks saving: for example, publishing and saving
     * both true yields Publishing. All three flags start false, so the first value emitted is
     * Idle, and a new state follows whenever any flag changes while the flow is collected.
     */
    private val loadingStates = combineTransform(isPublishing, isUploading, isSaving) { isPublishing, isUploading, isSaving ->
        val loadingState = when {
            isPublishing -> LoadingState.Publishing
            isUploading -> LoadingState.Uploading
            isSaving -> LoadingState.Saving
            else -> LoadingState.Idle
        }
        emit(loadingState)
    }
}
