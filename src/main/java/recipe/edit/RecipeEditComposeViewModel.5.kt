package recipe.edit

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditNavigation
import app.recipeedit.RecipeEditorEvent
import app.ui.extensions.countGraphemes
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.entity.RecipeEditMaxLengthType
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.entity.recipe.subtractOffset
import feature.toggle.FeatureToggle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import recipe.edit.components.RecipeEditSection

internal class RecipeEditComposeViewModel(
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {
    private var conflictJob: Job? = null

    /**
     * The close event is logged before any branch, even when a dialog keeps the screen open.
     */
    private fun handleOnBackButtonClicked() {
        analytics.logEditorEvent(
            status = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.CLOSE,
        )

        val currentState = state.value

        // Branch order matters. A published recipe with top bar changes must ask to save before
        // the section check, which can instead ask about an error.
        when {
            currentState.isRecipePublished && currentState.topAppBarData.hasChanges() -> {
                state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges) }
            }

            currentState.isRecipePublished -> {
                val ingredientTypeList = currentState.recipeEditItemList
                    .filterIsInstance<RecipeEditSection.FocusRequestable>()

                val stepList = currentState.recipeEditItemList
                    .filterIsInstance<RecipeEditSection.Step2>()

                if (hasUnsavedChanges(ingredientTypeList, stepList)) {
                    state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToErrorRecipeChanges) }
                } else if (!currentState.topAppBarData.isEditable()) {
                    viewModelScope.launch(dispatcher) {
                        // The side-effect channel is cleared before the close is emitted.
                        sideEffectChannel.clear()
                        navigationEvents.emit(RecipeEditNavigation.CloseScreen)
                    }
                } else {
                    state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges) }
                }
            }

            else -> {
                if (!currentState.topAppBarData.isEditable()) {
                    viewModelScope.launch(dispatcher) {
                        sideEffectChannel.clear()
                        navigationEvents.emit(RecipeEditNavigation.CloseScreen)
                    }
                } else {
                    state.update { it.copy(dialogsViewState = RecipeEditDialog.AskToSaveRecipeChanges) }
                }
            }
        }
    }

    /**
     * This stops at the first field over its limit. Sections of other types never count as too
     * long.
     */
    private fun isAnyFieldTooLong(): Boolean {
        val viewState = state.value
        val maxLengthMap = viewState.maxLengthMap
        // The pairing of fields and limits follows updateRecipeData: publishDebouncer holds the
        // story, and descriptionField holds the serving.
        return isTooLong(maxLengthMap, nameField.text.toString(), RecipeEditMaxLengthType.Title) ||
            isTooLong(maxLengthMap, publishDebouncer.text.toString(), RecipeEditMaxLengthType.Story) ||
            isTooLong(maxLengthMap, descriptionField.text.toString(), RecipeEditMaxLengthType.Serving) ||
            isTooLong(maxLengthMap, cookingTimeField.text.toString(), RecipeEditMaxLengthType.CookingTime) ||
            isTooLong(maxLengthMap, adviceState.text.toString(), RecipeEditMaxLengthType.Advice) ||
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
                    is RecipeEditSection.Step2 -> isTooLong(
                        maxLengthMap,
                        section.textFieldState.text.toString(),
                        RecipeEditMaxLengthType.Step
                    )
                    else -> false
                }
            }
    }

    private fun isTooLong(
        maxLengthMap: Map<RecipeEditMaxLengthType, Int>,
        fieldTextContent: String,
        fieldType: RecipeEditMaxLengthType
    ): Boolean {
        // A field type with no entry in the map has no limit and is never too long.
        val maxLength = maxLengthMap[fieldType] ?: return false
        // Length is counted in graphemes, not chars, so an emoji made of several code points
        // counts as one.
        return fieldTextContent.countGraphemes() > maxLength
    }

    private fun flushLogs() {
        analytics.logAlreTroClose()
    }

    private fun handleOnConflictApplyButtonClicked() {
        viewModelScope.launch(dispatcher) {
            // With no latest draft, the apply does nothing and the editor is not reloaded.
            val recipe = sideEffectChannel.getLatest() ?: return@launch
            // The draft is saved with the current time as its update time before the editor
            // reloads.
            val updatedRecipe = recipe.copy(updatedAt = DateTime.now())
            sideEffectChannel.save(updatedRecipe)
            loadDraftFromBundle()
        }
    }

    /**
     * This starts its own coroutine, so callers do not wait for initRecipeEditor to finish.
     */
    private fun loadDraftFromBundle() {
        val recipeId = bundle.recipeId
        viewModelScope.launch(dispatcher) {
            initRecipeEditor(recipeId)
        }
    }

    private fun handleOnConflictDiscardButtonClicked() {
        viewModelScope.launch(dispatcher) {
            // The clear finishes before the reload is launched, because both steps run in order in
            // this coroutine.
            sideEffectChannel.clear()
            loadDraftFromBundle()
        }
    }

    private fun updateRecipeData(recipeData: RecipeEditViewState.RecipeData) {
        this.recipeData = recipeData
        nameField.edit {
            // Replacing from 0 to length swaps out the whole content, whatever was typed before.
            replace(0, length, recipeData.title)
        }
        publishDebouncer.edit {
            replace(0, length, recipeData.story)
        }
        descriptionField.edit {
            replace(0, length, recipeData.serving)
        }
        cookingTimeField.edit {
            replace(0, length, recipeData.cookingTime)
        }
        adviceState.edit {
            replace(0, length, recipeData.tips)
        }
        // These mirror the title and story just written into the fields.
        title = recipeData.title
        description = recipeData.story

        // Cancel the previous collector first, so that only one chain recomputes the top bar
        // buttons after the recipe data is replaced again.
        imageUploadJob?.cancel()
        imageUploadJob = viewModelScope.launch(dispatcher) {
            val topAppBarImages = TopAppBarImageFlow(state).distinctUntilChanged()
            val ingredientAttachments = getModifiedIngredientList(state)
            val valvaDor = getModifiedStepList(state)
            // Emits whenever any of the five text fields changes
            val textFieldsUpdate = combine(
                snapshotFlow { nameField.text.toString() },
                snapshotFlow { publishDebouncer.text.toString() },
                snapshotFlow { descriptionField.text.toString() },
                snapshotFlow { cookingTimeField.text.toString() },
                snapshotFlow { adviceState.text.toString() }) { _, _, _, _, _ -> }
            // combine waits until every source has emitted once, then calls topAppBarButtons again
            // on each change from any source. collect() only keeps the chain running until the job
            // is cancelled.
            combine(
                topAppBarImages,
                textFieldsUpdate,
                ingredientAttachments,
                valvaDor,
                ::topAppBarButtons
            ).collect()
        }
    }

    private fun onServingDecreased() {
        analytics.logEditorEvent(
            status = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.TWEAK_SERVING,
            action = RecipeEditorLog.RecipeAction.DECREASE,
        )
        // Decreasing the serving applies subtractOffset to the current converter.
        updateIngredientConverter { currentConverter ->
            normalizeConverter(currentConverter)
        }
    }

    private fun isAdviceEnabled(): Boolean =
        featureFlags.isToggleEnabled(FeatureToggle.RECIPE_ADVICE)

    private fun normalizeConverter(currentConverter: IngredientConverter): IngredientConverter {
        return (subtractOffset(currentConverter))
    }

    private fun shouldShowServiceStatusLink(): Boolean =
        featureFlags.isToggleEnabled(FeatureToggle.SHOW_SERVICE_STATUS_PAGE_LINK)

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
        featureFlags.isToggleEnabled(FeatureToggle.SEPARATE_INGREDIENT_FORM)

    private fun removeIngredient(viewEvent: RecipeEditorEvent.OnDeleteIngredientConfirmButtonClicked) {
        analytics.logEditorEvent(
            status = state.value.toRecipeStatus(),
            event = RecipeEditorLog.Event.REMOVE_INGREDIENT,
        )
        // filterNot removes every section whose id matches. If none match, the list stays the
        // same.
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

    companion object {
        private val EMPTY_RECIPE_DATA =
            RecipeEditViewState.RecipeData("", "", "", "", "", "", "")
    }
}
