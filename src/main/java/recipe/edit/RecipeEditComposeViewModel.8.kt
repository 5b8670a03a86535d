package recipe.edit

import analytics.braze.BrazeInfoRepository
import androidx.compose.foundation.text.input.TextFieldState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditNavigation
import app.recipeedit.RecipeEditorEvent
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog.Event
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.IngredientConverter
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.files.ImageFileManager
import recipe.domain.RecipeUseCase
import recipe.edit.RecipeEditViewState.RecipeData
import recipe.edit.components.RecipeEditSection
import recipe.usecase.IngredientBulkConversionUseCase
import share.instagram.ShareSnippetInstagramClient
import ui.mentions.suggestions.MentionEventHandler
import java.math.BigDecimal

class RecipeEditComposeViewModel(
    private val bundle: EditRecipeBundle,
    private val recipeUseCase: RecipeUseCase,
    private val recipeRepository: RecipeRepository,
    private val analytics: Analytics,
    private val recipeDraftHandler: RecipeDraftHandler,
    private val imageFileManager: ImageFileManager,
    private val shareSnippetInstagramClient: ShareSnippetInstagramClient,
    private val ingredientBulkConversionUseCase: IngredientBulkConversionUseCase,
    private val brazeInfoRepository: BrazeInfoRepository,
    private val effectsDispatcher: CoroutineDispatcher,
) : ViewModel(), MentionEventHandler {

    /**
     * Read by saveRecipe's update branch and by updateServing. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recipeData: RecipeData
    /**
     * Holds the latest load Job for each attachment id. A second load for the same id replaces the
     * entry.
     */
    private val attachmentJobs = mutableMapOf<LocalId, Job>()

    private val state = MutableStateFlow(RecipeEditViewState())
    val viewState: StateFlow<RecipeEditViewState> = state.asStateFlow()

    private val effectsFlow = MutableSharedFlow<RecipeEditNavigation>()

    private val servingField = TextFieldState()

    // Existing recipes are updated with the removed ingredients and steps marked as deleted
    private suspend fun saveRecipe(recipe: Recipe) = if (recipe.id.value.isEmpty()) {
        recipeRepository.createNewRecipe(recipe)
    } else {
        // Sets of the ids still present in the edited recipe, used to find removed entries.
        val ingredientIds = recipe.ingredients.map { it.id }.toSet()
        val stepIds = recipe.steps.map { it.id }.toSet()
        // Compares against recipeData, the ingredients and steps as last loaded. If A, B, C were
        // loaded and the edit keeps A and C, then B is appended with deleted set, giving A, C, B.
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
        // Runs only when create or update returns normally, so a thrown save leaves the draft in
        // place.
        recipeDraftHandler.clear()
    }

    private fun handleAddIngredient(viewEvent: RecipeEditorEvent.OnIngredientSectionAddNewIngredientButtonClicked) {
        state.update { current ->
            val recipeEditItemList = current.recipeEditItemList.toMutableList()

            recipeEditItemList.insertItemAfterIngredient(
                isSeparateIngredientForm = isSeparateIngredientFormEnabled(),
                itemId = viewEvent.ingredientId,
                newItem = null,
            )
            current.copy(recipeEditItemList = recipeEditItemList)
        }
    }

    private suspend fun setupRecipe(recipe: Recipe?) {
        // With no recipe, the editor starts from the empty defaults.
        val initialState = recipe?.toGalvoVel() ?: EMPTY_RECIPE_DATA
        // Limits are fetched once and reused afterwards. A failed fetch yields an empty map, so
        // the next setup tries again.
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
        updateRecipeData(initialState)
    }

    private fun handleRemoveIngredient(viewEvent: RecipeEditorEvent.OnIngredientSectionDeleteButtonClicked) {
        val ingredient = state.value.recipeEditItemList.withIndex().find {
            val item = it.value
            item is RecipeEditSection.IngredientSection && item.sectionId == viewEvent.sectionId
        }
        if (ingredient != null) {
            state.update {
                // A section with a blank headline is removed right away, otherwise the user confirms first
                if ((ingredient.value as RecipeEditSection.IngredientSection).ingredient.name.isBlank()) {
                    analytics
                        .logEvent(
                            state.value.toRecipeStatus(),
                            Event.REMOVE_INGREDIENT_HEADLINE
                        )
                    val list = it.recipeEditItemList.filterNot { item ->
                        item is RecipeEditSection.IngredientSection && item.sectionId == viewEvent.sectionId
                    }
                    it.copy(recipeEditItemList = list)
                } else {
                    // A named section only opens the confirmation dialog. The list stays unchanged
                    // here.
                    it.copy(dialogsViewState = RecipeEditDialog.ShowDeleteStepDialog(viewEvent.sectionId))
                }
            }
        }
    }

    private fun updateServing(
        updatedServing: String,
        initialServingFactor: BigDecimal,
        newServingFactor: BigDecimal,
        updatedServingConverter: IngredientConverter?
    ) {
        // Replaces the whole field text, not just the changed part.
        servingField.edit { replace(0, servingField.text.length, updatedServing) }
        // Scaling takes the ingredients currently in the editor, plus the loaded ones in
        // recipeData.
        val ingredients = state.value.recipeEditItemList.getSeparatedIngredients().toIngredients()
        val updatedIngredients = ingredientBulkConversionUseCase.scaleIngredients(
            initialServingFactor = initialServingFactor,
            newServingFactor = newServingFactor,
            ingredientEntities = recipeData.ingredients,
            editRecipeIngredients = ingredients,
        )
        updateIngredientsText(viewState.value.recipeEditItemList, updatedIngredients)
        state.update {
            it.copy(
                recipeData = it.recipeData.copy(
                    servingConverter = updatedServingConverter
                )
            )
        }
    }

    private fun handleEditIngredient(viewEvent: RecipeEditorEvent.OnIngredientValueManuallyChanged) {
        val ingredientId = viewEvent.ingredientId
        // An id not found in the list gives null, which logs as a plain ingredient edit.
        val isHeadline = viewState.value.recipeEditItemList
            .toIngredients()
            .find { it.id == ingredientId }
            ?.isHeadline

        analytics.logEvent(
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

    private fun loadStepAttachment(recipeStepAttachment: RecipeEditSection.RecipeStepAttachment) {
        val id = recipeStepAttachment.stepAttachment.id
        // Runs on effectsDispatcher in viewModelScope, so the load is cancelled when the ViewModel
        // is cleared.
        attachmentJobs[id] = viewModelScope.launch(effectsDispatcher) {
            processStepAttachment(recipeStepAttachment, id)
        }
    }

    private fun handleMoveItem(viewEvent: RecipeEditorEvent.OnItemDraggedAndDropped) {
        // fromIndex must be a valid index into the current list.
        val recipeItem = state.value.recipeEditItemList[viewEvent.fromIndex]
        // FocusRequestable is checked first, so an item that is also a StepItem logs as an
        // ingredient move. Other items log nothing.
        val logEvent = when (recipeItem) {
            is RecipeEditSection.FocusRequestable -> Event.MOVE_INGREDIENT
            is RecipeEditSection.StepItem -> Event.MOVE_STEP
            else -> null
        }
        logEvent?.let {
            analytics.logEvent(state.value.toRecipeStatus(), it)
        }
        state.update { current ->
            val recipeEditItemList = current.recipeEditItemList.toMutableList()
            // toIndex applies to the list after removal. With [a, b, c, d], from 0 to 2 gives [b,
            // c, a, d].
            recipeEditItemList.add(
                viewEvent.toIndex,
                recipeEditItemList.removeAt(viewEvent.fromIndex)
            )
            current.copy(recipeEditItemList = recipeEditItemList)
        }
    }

    companion object {
        private val EMPTY_RECIPE_DATA = RecipeData(
            title = "",
            description = "",
            serves = "",
            ingredients = emptyList(),
            steps = emptyList(),
            attachmentList = emptyList(),
            ingredientSectionsUiStates = emptyList(),
            cookingStepsUiStates = emptyList(),
            servingConverter = null
        )
    }
}
