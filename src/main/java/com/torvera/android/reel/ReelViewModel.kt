/*
 * Loads the reel's ingredients with their first recipes, tracks which recipe is on screen and for
 * how long, and fetches more recipes of an ingredient as the user nears the end of its list. UI
 * actions arrive through onUiAction. Shown and dismissed recipes are logged to analytics, and the
 * dwell seconds per ingredient build up in a map that every later request for that ingredient
 * carries. Navigation and messages go out through events, while the toast for a failed page load
 * goes through viewEvents. shownPosition and shownSince describe the one recipe currently counted
 * as on screen and must be updated together.
 */
package com.torvera.android.reel

import analytics.Analytics
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.openapi.ReelApi
import com.torvera.android.analyticscontract.puree.logs.reel.ReelIngredientShowLog
import com.torvera.android.analyticscontract.puree.logs.reel.ReelRecipeDismissLog
import com.torvera.android.analyticscontract.puree.logs.reel.ReelRecipeShowLog
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.network.http.HttpErrorMessages
import com.torvera.android.openapi.data.ReelCursorDTO
import com.torvera.android.openapi.data.ReelIngredientsRequestBodyDTO
import com.torvera.android.openapi.data.ReelIngredientsRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReelRecipeDTO
import com.torvera.android.openapi.data.ReelRecipesRequestBodyDTO
import com.torvera.android.openapi.data.ReelRecipesRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ReelSeenRecipeWithDwellTimeSecDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewevents.ReelViewEvent

/** A recipe of the reel, as its screen shows it. */
data class ReelRecipe(
    val id: RecipeId,
    val title: String,
    val authorName: String,
    val imageUrl: String?,
    val story: String?,
    val serving: String?,
    val cookingTime: String?,
    val ingredients: List<String>,
)

/** An ingredient of the reel with the recipes loaded for it; [cursor] is null once the server has no more. */
data class ReelIngredient(val name: String, val recipes: List<ReelRecipe>, val cursor: String?)

/**
 * selectedIngredient indexes ingredients; it is 0 while the list is empty.
 */
data class ReelState(
    val isLoading: Boolean = true,
    val ingredients: List<ReelIngredient> = emptyList(),
    val selectedIngredient: Int = 0,
)

sealed interface ReelUiAction {
    /** The app came (back) to the foreground while the reel exists. */
    object AppStarted : ReelUiAction
    data class IngredientSelected(val position: Int) : ReelUiAction
    data class RecipeShown(val position: Int) : ReelUiAction
    data class RecipeClicked(val recipe: ReelRecipe) : ReelUiAction
    data class ImageClicked(val recipe: ReelRecipe) : ReelUiAction
    data class ShareClicked(val recipe: ReelRecipe) : ReelUiAction
}

sealed interface ReelEvent {
    data class OpenRecipe(val recipe: ReelRecipe) : ReelEvent
    data class OpenNestedGraph(val argument: String) : ReelEvent
    data class ShowMessage(val message: String) : ReelEvent
    data class Share(val item: ReelRecipe) : ReelEvent
    object SendPipelineEvent : ReelEvent
    data class OpenImage(val imageUrl: String) : ReelEvent
}

/**
 * The reel: the server's ingredients, each with its recipes, shown one recipe a page. Each recipe shown is logged,
 * the one left is logged with the time it was shown, and those times go with the request for the next recipes of
 * the ingredient, which is made when the user nears the end of what is loaded.
 */
class ReelViewModel(
    private val reelApi: ReelApi,
    private val analytics: Analytics,
    private val currentUserRepository: CurrentUserRepository,
    private val resources: Resources,
) : ViewModel() {

    private val _state = MutableStateFlow(ReelState())
    val state: StateFlow<ReelState> = _state.asStateFlow()

    private val eventChannel = Channel<ReelEvent>(Channel.BUFFERED)
    val events: Flow<ReelEvent> = eventChannel.receiveAsFlow()

    private val viewEventChannel = Channel<ReelViewEvent>(Channel.BUFFERED)
    val viewEvents: Flow<ReelViewEvent> = viewEventChannel.receiveAsFlow()

    /** The recipes seen of each ingredient, with the seconds each was shown. */
    private val seen = mutableMapOf<String, MutableList<ReelSeenRecipeWithDwellTimeSecDTO>>()
    /**
     * Null when no recipe is being timed, for example before the first load or right after
     * dismissShown.
     */
    private var shownPosition: Int? = null
    private var shownSince = 0L
    /**
     * Allows one page load at a time across all ingredients; a request made while one is in flight
     * is dropped, not queued.
     */
    private var loadingMore = false

    init {
        loadIngredients()
    }

    fun onUiAction(action: ReelUiAction) {
        when (action) {
            ReelUiAction.AppStarted -> {
                // Restarts the timer so time spent in the background is not counted toward the
                // shown recipe. After an empty result that is no longer loading, a new load is
                // attempted.
                shownSince = System.currentTimeMillis()
                if (!_state.value.isLoading && _state.value.ingredients.isEmpty()) loadIngredients()
            }
            is ReelUiAction.IngredientSelected -> selectIngredient(action.position)
            is ReelUiAction.RecipeShown -> recipeShown(action.position)
            is ReelUiAction.RecipeClicked -> send(ReelEvent.OpenRecipe(action.recipe))
            is ReelUiAction.ImageClicked -> action.recipe.imageUrl?.let { send(ReelEvent.OpenImage(it)) }
            is ReelUiAction.ShareClicked -> send(ReelEvent.Share(action.recipe))
        }
    }

    private fun send(event: ReelEvent) {
        eventChannel.trySend(event)
    }

    private fun loadIngredients() {
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val ingredients = runCatching {
                // Each ingredient name gets an entry in seen as the response is mapped, before any
                // of its recipes is timed.
                reelApi.getReelIngredients(ReelIngredientsRequestBodyWrapperDTO(ReelIngredientsRequestBodyDTO(emptyList())))
            }.map { result ->
                result.result.map { ingredient ->
                    seen.getOrPut(ingredient.ingredientName) { mutableListOf() }
                    ReelIngredient(ingredient.ingredientName, ingredient.recipes.map(::toReelRecipe), ingredient.cursor.after)
                }
            }
            // A failure shows a message and leaves the list empty, which the screen shows as its
            // empty text; AppStarted can later retry.
            ingredients.onFailure { send(ReelEvent.ShowMessage(HttpErrorMessages.getErrorMessage(resources, it))) }
            _state.update { it.copy(isLoading = false, ingredients = ingredients.getOrDefault(emptyList()), selectedIngredient = 0) }
            // Cleared before recipeShown(0), so nothing from a previous list is dismissed and page
            // 0 is logged even if it was the last position shown.
            shownPosition = null
            if (ingredients.getOrNull().orEmpty().isNotEmpty()) {
                logIngredientShown(0, ReelIngredientShowLog.SwitchingType.SWIPE)
                recipeShown(0)
            }
        }
    }

    private fun selectIngredient(position: Int) {
        val state = _state.value
        // Tapping the selected chip, or a position outside the list, does nothing.
        if (position == state.selectedIngredient || position !in state.ingredients.indices) return
        // Must run before the selection changes, because dismissShown reads the recipe at
        // shownPosition in the currently selected ingredient.
        dismissShown()
        _state.update { it.copy(selectedIngredient = position) }
        logIngredientShown(position, ReelIngredientShowLog.SwitchingType.TAP)
        // Page 0 is logged here. The new pager then reports page 0 too, which recipeShown ignores
        // because it is now shownPosition.
        recipeShown(0)
    }

    private fun recipeShown(position: Int) {
        val state = _state.value
        val ingredient = state.ingredients.getOrNull(state.selectedIngredient) ?: return
        val recipe = ingredient.recipes.getOrNull(position) ?: return
        // Checked after the lookups, so a position past the loaded recipes, or an empty
        // ingredient, is ignored without touching the timer.
        if (position == shownPosition) return
        dismissShown()
        shownPosition = position
        shownSince = System.currentTimeMillis()
        analytics.log(
            ReelRecipeShowLog(userId(), ingredient.name, state.selectedIngredient, recipe.id.value, position, false)
        )
        // Loads more once the user reaches one of the last two loaded recipes: with 10 loaded,
        // pages 8 and 9 trigger it.
        if (position >= ingredient.recipes.size - 2) loadMore(state.selectedIngredient)
    }

    /** Logs how long the recipe shown until now stood, and keeps that time for the next request. */
    private fun dismissShown() {
        val position = shownPosition ?: return
        val state = _state.value
        val ingredient = state.ingredients.getOrNull(state.selectedIngredient) ?: return
        val recipe = ingredient.recipes.getOrNull(position) ?: return
        // Dwell time in seconds as a float; for example, 4500 ms shown gives 4.5.
        val seconds = (System.currentTimeMillis() - shownSince) / 1000f
        // Stored under the ingredient name, so the next page request for that ingredient reports
        // it.
        seen.getOrPut(ingredient.name) { mutableListOf() }
            .add(ReelSeenRecipeWithDwellTimeSecDTO(recipe.id.value.toInt(), seconds))
        analytics.log(
            ReelRecipeDismissLog(userId(), ingredient.name, state.selectedIngredient, recipe.id.value, position, false, seconds)
        )
        shownPosition = null
    }

    private fun loadMore(ingredientPosition: Int) {
        val ingredient = _state.value.ingredients[ingredientPosition]
        // A null cursor means the server has no more recipes for this ingredient, so nothing is
        // requested.
        val cursor = ingredient.cursor ?: return
        if (loadingMore) return
        loadingMore = true
        viewModelScope.launch {
            runCatching {
                // Sends a copy of the seen list so far for this ingredient, dwell times included.
                val body = ReelRecipesRequestBodyDTO(
                    ingredient.name, ReelCursorDTO(cursor), seen[ingredient.name].orEmpty().toList(),
                )
                reelApi.getReelRecipes(ReelRecipesRequestBodyWrapperDTO(body))
            }.onSuccess { result ->
                _state.update { state ->
                    val ingredients = state.ingredients.toMutableList()
                    val current = ingredients[ingredientPosition]
                    // Recipes already loaded are filtered out by id, so the pager's keys stay
                    // unique.
                    val known = current.recipes.map { it.id }.toSet()
                    // The cursor is replaced by the response's cursor, so a null there stops
                    // further loads.
                    ingredients[ingredientPosition] = current.copy(
                        recipes = current.recipes + result.result.map(::toReelRecipe).filter { it.id !in known },
                        cursor = result.extra.cursor.after,
                    )
                    state.copy(ingredients = ingredients)
                }
            }.onFailure {
                viewEventChannel.trySend(ReelViewEvent.ShowToast(HttpErrorMessages.getErrorMessage(resources, it)))
            }
            // Reset after success or failure, so the next time the user nears the end a load can
            // run again.
            loadingMore = false
        }
    }

    private fun logIngredientShown(position: Int, switchingType: ReelIngredientShowLog.SwitchingType) {
        val ingredient = _state.value.ingredients.getOrNull(position) ?: return
        analytics.log(ReelIngredientShowLog(userId(), ingredient.name, position, switchingType))
    }

    /**
     * An empty string when no user id is available.
     */
    private fun userId(): String = currentUserRepository.currentUserId?.asString().orEmpty()

    private fun toReelRecipe(recipe: ReelRecipeDTO) = ReelRecipe(
        id = RecipeId(recipe.id.toString()),
        title = recipe.title,
        authorName = recipe.user.name,
        imageUrl = recipe.image?.url?.toString(),
        story = recipe.story,
        serving = recipe.serving,
        cookingTime = recipe.cookingTime,
        ingredients = recipe.ingredients.map { it.quantityAndName },
    )
}
