package recipe.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.analyticscontract.puree.logs.recipe.linking.ReferenceCreateLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.recipe.EditRecipeBundle
import recipe.edit.components.RecipeEditSection
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditNavigation
import app.recipeedit.RecipeEditorEvent
import errors.ErrorReporter
import errors.Flaggable
import flows.changes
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
import app.ui.extensions.toUserText
import recipeactions.RecipeDeleted
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import app.coroutines.suspendRunCatching

@Suppress("TooManyFunctions", "MagicNumber")
class RecipeEditComposeViewModel(
    private val bundle: EditRecipeBundle,
    private val flaggable: Flaggable,
    private val recipeRepository: RecipeRepository,
    private val analytics: RecipeEditorAnalytics,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val errorReporter: ErrorReporter,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel(), MentionEventHandler {

    private var recipeData = EMPTY_RECIPE_DATA
    private var videoStateJob: Job? = null
    private val attachmentJobs: MutableMap<LocalId, Job> = mutableMapOf()
    private val state = MutableStateFlow(RecipeEditViewState())
    val publicState: StateFlow<RecipeEditViewState> = state.asStateFlow()
    /**
     * With no replay and no buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    private val effectChannelFlow = MutableSharedFlow<RecipeEditNavigation>()
    val viewEffects: Flow<RecipeEditNavigation> = effectChannelFlow

    init {
        logOpenEvent()
    }

    private fun logOpenEvent() {
        when {
            // The branches are checked in order and only the first match logs. If no branch
            // matches, such as a blank recipe id with any other ref or find method, no open event
            // is sent.
            bundle.ref in arrayOf(
                LegacyFindMethod.ACHIEVEMENT,
                LegacyFindMethod.RECIPE_EDITOR
            ) -> {
                analytics.logOpen(
                    findMethod = bundle.ref,
                    requestedVia = bundle.via
                )
            }

            // Opens from the ingredient detail page are reported as RECIPE_EDITOR rather than as
            // their own find method.
            bundle.findMethod == LegacyFindMethod.INGREDIENT_DETAIL_PAGE -> {
                analytics.logOpen(
                    findMethod = LegacyFindMethod.RECIPE_EDITOR,
                    requestedVia = bundle.via
                )
            }

            !bundle.recipeId.isBlank() -> {
                analytics.logOpen(
                    findMethod = bundle.findMethod,
                    requestedVia = bundle.via
                )
            }
        }
    }

    private fun handleOnDeleteRecipeConfirmButtonClicked() {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            eventRef = RecipeEditorLog.Event.DELETE
        )
        // The Deleting dialog is shown before the request, so every outcome must replace it.
        // Success closes the screen, and failure resets the dialog to None.
        viewModelScope.launch(dispatcher) {
            state.update { state ->
                state.copy(progressDialog = RecipeEditViewState.ProgressDialog.Deleting)
            }
            suspendRunCatching {
                recipeRepository.deleteRecipeById(recipeId = bundle.recipeId)
            }.onSuccess {
                // RecipeDeleted is emitted before Close, so listeners hear of the deletion before
                // the editor goes away.
                eventPipelines.recipeActions.emit(RecipeDeleted(bundle.recipeId))
                effectChannelFlow.emit(RecipeEditNavigation.Close)
            }
                .onFailure { throwable ->
                    state.update { state ->
                        state.copy(progressDialog = RecipeEditViewState.ProgressDialog.None)
                    }
                    // The failure is reported and then shown to the user as a toast. The recipe
                    // and the editor stay as they were.
                    errorReporter.postException(throwable)
                    effectChannelFlow.emit(RecipeEditNavigation.ShowNetworkErrorToast(throwable.toUserText()))
                }
        }
    }

    private fun removeIngredientHeadline(event: RecipeEditorEvent.OnDeleteIngredientSectionConfirmButtonClicked) {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            eventRef = RecipeEditorLog.Event.REMOVE_INGREDIENT_HEADLINE
        )

        // Every ingredient section with this id is removed, and items of other types always pass
        // through. An unknown id leaves the list unchanged.
        state.update { state ->
            val list = state.recipeEditItemList.filter { item ->
                (item as? RecipeEditSection.IngredientSection)
                    ?.sectionId != event.sectionId
            }
            state.copy(recipeEditItemList = list)
        }
    }

    private fun trackRecipeLinkPreview(recipeLink: RecipeLink) {
        when (val content = recipeLink.reference.content) {
            is RecipeBasicInfo -> analytics.logReferencePreview(
                content.recipeId.value,
                ReferenceCreateLog.EventRef.RECIPE_PREVIEW
            )

            is RecipeWithAuthorPreview -> analytics.logReferencePreview(
                content.recipeId.value,
                ReferenceCreateLog.EventRef.RECIPE_PREVIEW
            )

            is CookingTip -> analytics.logReferencePreview(
                content.id.value,
                ReferenceCreateLog.EventRef.TIP_PREVIEW
            )
        }
    }

    private fun trackRecipeLinkVia(recipeLink: RecipeLink, via: LegacyVia) {
        when (val content = recipeLink.reference.content) {
            is RecipeBasicInfo -> analytics.logReferenceVia(content.recipeId.value, via)
            is RecipeWithAuthorPreview -> analytics.logReferenceVia(content.recipeId.value, via)
            is CookingTip -> analytics.logReferenceVia(content.id.value, via)
        }
    }

    private fun removeSectionItem(event: RecipeEditorEvent.OnDeleteStepAttachment) {
        // Any running job for this attachment is cancelled first. An id with no job is a no-op.
        attachmentJobs[event.stepAttachment.id]?.cancel()

        val currentList = state.value.recipeEditItemList.toMutableList()
        // Only the first Step with this id is rewritten. If none matches, the copied list is
        // written back unchanged.
        currentList.withIndex().firstOrNull { (_, item) ->
            item is RecipeEditSection.Step && item.stepId == event.stepId
        }?.let { (index, sectionItem) ->
            sectionItem as RecipeEditSection.Step

            // Every entry is expected to be a RecipeStepAttachment, since any other type makes the
            // cast throw. All entries equal to the deleted attachment are removed.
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

    private fun observeVideoStateChanges() {
        // The previous collector is cancelled so repeated calls never leave two collectors writing
        // isVideoLoading.
        videoStateJob?.cancel()
        videoStateJob = viewModelScope.launch(dispatcher) {
            videos.changes().collect { videos ->
                state.update { state ->
                    val isProcessingVideos =
                        videos.any { video ->
                            video.state == VideoState.PROCESSING
                        }
                    state.copy(isVideoLoading = isProcessingVideos)
                }
            }
        }
    }

    private fun removeStep(event: RecipeEditorEvent.OnDeleteStepConfirmButtonClicked) {
        analytics.logEditorEvent(
            recipeStatus = publicState.value.toRecipeStatus(),
            eventRef = RecipeEditorLog.Event.REMOVE_STEP
        )
        // Every Step with this id is removed. Non-step items always stay.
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
            val index = items.indexOfItem(event.itemId)
            // An item id not found in the list leaves the state untouched.
            if (index != null) {
                val item = items[index]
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
                // Only StepDescription and Ingredient carry recipe links. Any other item is kept
                // as is.
                items[index] = when (item) {
                    is RecipeEditSection.StepDescription -> item.copy(talviLia = markLinks(item.talviLia))
                    is RecipeEditSection.Ingredient -> item.copy(talviLia = markLinks(item.talviLia))
                    else -> item
                }
                currentState.copy(recipeEditItemList = items)
            } else {
                currentState
            }
        }
    }

    private fun handleOnDiscardChangesButtonClicked() {
        analytics.logEditorEvent(
            recipeStatus = state.value.toRecipeStatus(),
            eventRef = RecipeEditorLog.Event.DISCARD_AND_CLOSE
        )
        viewModelScope.launch(dispatcher) {
            // The draft is cleared before Close is emitted, so it is gone by the time the editor
            // closes.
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
            eventRef = RecipeEditorLog.Event.TWEAK_SERVING,
            recipeAction = RecipeEditorLog.RecipeAction.INCREASE
        )
        updateIngredientConverter {
            it.copy {
                // Each tap raises the multiplier by one, for example from 1 to 2 and then to 3.
                multiplyBy += 1
            }
        }
    }

    companion object {
        private val EMPTY_RECIPE_DATA = RecipeEditViewState.RecipeData(recipeId = "", originalLanguage = "")
    }
}
