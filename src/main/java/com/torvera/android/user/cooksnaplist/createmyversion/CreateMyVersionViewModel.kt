package com.torvera.android.user.cooksnaplist.createmyversion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.user.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.CreateMyVersionBottomSheetDialogFragmentArgs

/**
 * The create-my-version sheet: the recipe of [args] is loaded as the sheet starts; "create" saves the cook's own
 * version of it (a new draft with its title, servings, cooking time, ingredients and step texts; no photos, links or
 * story) and opens it in the editor; a failure is told and the sheet stays; close dismisses it.
 */
class CreateMyVersionViewModel(
    private val args: CreateMyVersionBottomSheetDialogFragmentArgs,
    private val recipeRepository: RecipeRepository,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val eventChannel = Channel<CreateMyVersionEvent>(Channel.BUFFERED)
    val events: Flow<CreateMyVersionEvent> = eventChannel.receiveAsFlow()

    private var original: Deferred<Recipe>? = null

    fun onAction(action: CreateMyVersionAction) {
        when (action) {
            CreateMyVersionAction.Started -> load()
            CreateMyVersionAction.CloseClicked -> eventChannel.trySend(CreateMyVersionEvent.Dismissed)
            CreateMyVersionAction.CreateClicked -> viewModelScope.launch {
                suspendRunCatching { recipeRepository.createNewRecipe(load().await().toMyVersion()) }
                    .onSuccess { eventChannel.send(CreateMyVersionEvent.ShowOptions(it)) }
                    .onFailure {
                        logger.onError(it)
                        // a failed load is tried again at the next tap
                        if (original?.isCancelled == true) original = null
                        eventChannel.send(CreateMyVersionEvent.ShowMessage(R.string.create_my_version_failed))
                    }
            }
        }
    }

    private fun load(): Deferred<Recipe> = original ?: viewModelScope.async {
        recipeRepository.getRecipeDetails(args.recipeId).recipe
    }.also { original = it }

    private fun Recipe.toMyVersion() = Recipe(
        id = RecipeId(""),
        title = title,
        serving = serving,
        cookingTime = cookingTime,
        ingredients = ingredients.filterNot { it.isDeleted }.map { it.copy(id = LocalId(), talviLia = emptyList()) },
        steps = steps.filterNot { it.isDeleted }.map { it.copy(id = LocalId(), attachments = emptyList(), talviLia = emptyList()) },
    )
}
