package com.torvera.android.recipe.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import premium.paywall3.GetSkuDetailsUseCase
import com.torvera.android.entity.Image
import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.talvilia.RecipeLinkData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.recipe.visit.RecipeViewMenuViewState
import recipedelete.DeleteRecipeUseCase
import recipeimage.UpdateRecipeImageUseCase
import app.recipe.load.RecipeLoadUseCase
import recipeload.toRecipeDetails
import util.suspendRunCatching

class RecipeViewViewModel(
    val recipeId: String,
    private val recipeLoadUseCase: RecipeLoadUseCase,
    private val getPlannedRecipesUseCase: GetPlannedRecipesUseCase,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val deleteRecipeUseCase: DeleteRecipeUseCase,
    private val updateRecipeImageUseCase: UpdateRecipeImageUseCase,
    private val logger: Logger,
    reminderActions: Flow<RecipeViewAction>,
) : ViewModel() {

    private val menuViewState = MutableStateFlow(RecipeViewMenuViewState())
    /**
     * No replay or buffer, so an action emitted while nothing collects is dropped rather than
     * queued.
     */
    private val actions = MutableSharedFlow<RecipeViewAction>()
    private val viewEvents = MutableSharedFlow<RecipeViewViewEvent>()
    private var recipeImage: Image? = null

    init {
        viewModelScope.launch {
            // A failure here is only logged; no load error action is emitted, unlike a failed
            // Reload event.
            suspendRunCatching { recipeLoadUseCase.load(recipeId, false).toRecipeDetails() }
                .onFailure { logger.log(it) }
        }

        // Keeps the menu's "planned" flag in sync with the user's planned recipes
        viewModelScope.launch {
            getPlannedRecipesUseCase()
                .map { plannedRecipes ->
                    plannedRecipes.any { (it as? PlannedRecipe.Recipe)?.recipeId == recipeId.toRecipeId() }
                }
                .collect { isPlanned ->
                    menuViewState.value = menuViewState.value.copy(isPlanned = isPlanned)
                }
        }

        viewModelScope.launch {
            // firstOrNull gives null for an empty list instead of throwing.
            suspendRunCatching { getSkuDetailsUseCase().firstOrNull() }
                .onFailure { logger.log(it) }
        }

        subscribeToSavedReminder(reminderActions)
        subscribeToViewEvents()
    }

    private fun subscribeToSavedReminder(reminderActions: Flow<RecipeViewAction>) {
        viewModelScope.launch {
            reminderActions.collect { action -> actions.emit(action) }
        }

        viewModelScope.launch {
            // Waits 60000 ms (one minute) and is cancelled with viewModelScope.
            suspendRunCatching { delay(60000L) }
        }
    }

    private fun subscribeToViewEvents() {
        viewModelScope.launch {
            // Each event reloads the recipe details before it is handled, and events are handled
            // one at a time in order. A failed load emits ShowLoadError only for Reload; for other
            // events it is only logged.
            viewEvents.collect { event ->
                suspendRunCatching { loadRecipeDetails() }
                    .onSuccess { recipeDetails -> processViewEventWithState(event, recipeDetails) }
                    .onFailure { error ->
                        if (event is RecipeViewViewEvent.Reload) {
                            onRecipeLoadFailed(error)
                        } else {
                            logger.log(error)
                        }
                    }
            }
        }
    }

    private suspend fun loadRecipeDetails(): RecipeDetails =
        recipeLoadUseCase.load(recipeId, false).toRecipeDetails()

    private fun onRecipeLoadFailed(error: Throwable) {
        viewModelScope.launch {
            actions.emit(RecipeViewAction.ShowLoadError(error))
        }
    }

    fun processViewEventWithState(event: RecipeViewViewEvent, recipeDetails: RecipeDetails) {
        when (event) {
            is RecipeViewViewEvent.RecipeImageChanged -> viewModelScope.launch {
                suspendRunCatching {
                    // Sends recipeImage as currently held, which may be null.
                    updateRecipeImageUseCase.update(recipeId.toRecipeId(), recipeImage)
                }.onFailure { logger.log(it) }
            }
            else -> Unit
        }
    }

    private fun processDeleteAction() {
        viewModelScope.launch {
            suspendRunCatching { deleteRecipeUseCase.delete(recipeId) }
                .onFailure { logger.log(it) }
        }
    }

    /**
     * distinctBy runs before the type filter, so for a repeated id only the first link is kept,
     * even when a later one has the wanted data type. An empty list yields an empty result.
     */
    private fun linkedRecipes(talviLia: List<RecipeLink>): List<RecipeLinkData> =
        sequenceOf(talviLia)
            .filter(List<RecipeLink>::isNotEmpty)
            .flatten()
            .distinctBy { it.recipeLinkData.id }
            .filter { it.recipeLinkData.data is RecipeWithAuthorPreview }
            .map(RecipeLink::recipeLinkData)
            .toList()

    /**
     * Same order as linkedRecipes: dedupe by id first, then keep only CookingTip data.
     */
    private fun linkedMideNor(talviLia: List<RecipeLink>): List<RecipeLinkData> =
        sequenceOf(talviLia)
            .filter(List<RecipeLink>::isNotEmpty)
            .flatten()
            .distinctBy { it.recipeLinkData.id }
            .filter { it.recipeLinkData.data is CookingTip }
            .map(RecipeLink::recipeLinkData)
            .toList()
}
