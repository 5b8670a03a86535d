/*
 * Holds one Recipe in a state flow, and maps every field, list and button flow of the screen from
 * it. Only edit changes it, and edit marks the recipe as edited when the new copy differs. Screen
 * events enter at onEvent and fan out through onRecipeAction and onIngredientEvent. One-off
 * results leave through a navigation channel, a dialog channel, a shared effect flow and the view
 * state flow. save creates or updates the recipe and also publishes it for a post, then merges the
 * server's ids back into anything typed meanwhile.
 */
package editor

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.modules.recipe.R
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import app.recipe.edit.removeInvalidContent
import com.torvera.android.entity.Geolocation
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.LocalId
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import editorevents.RecipeEditEvent
import editorevents.SaveTrigger
import editorstate.RecipeEditViewEvent
import editorstate.RecipeEditViewState
import editorviews.RecipeEditDialogState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mentionevents.RecipeEditEffect
import mentionevents.RecipeViewData
import state.ActionButtonsState
import state.CookingTimeState
import state.ServingsState
import state.TitleState
import stepactions.StepsAction
import stepslist.StepItem
import ui.mentions.suggestions.MentionEventHandler
import ui.mentions.suggestions.MentionSuggestionsViewModelDelegate
import ui.mentions.suggestions.model.MentionSuggestionsEffect
import viewstate.IngredientEvent
import viewstate.IngredientTarget
import viewstate.RecipeEditAction
import viewstate.RecipeEditState
import zm.AudioButtonState
import zm.DoneButtonState
import zm.SaveButtonState

/**
 * The view-based editor (RecipeEditFragment): the recipe of its arguments (loaded from the API) or a new one, edited
 * field by field; saved to the API as a draft (a new recipe is created there on its first save), and published. Lines
 * and steps removed from a saved recipe stay in it flagged deleted until the save sends them. An @-word in the story
 * queries the mention suggestions ([MentionSuggestionsViewModelDelegate]), and a pick goes into the story.
 */
class RecipeEditViewModel(
    private val args: RecipeEditFragmentArgs,
    private val repository: RecipeRepository,
    private val draftHandler: RecipeDraftHandler,
    private val mentions: MentionSuggestionsViewModelDelegate,
    private val resources: Resources,
) : ViewModel(), MentionEventHandler by mentions {

    /**
     * Starts as a new recipe with one empty ingredient line and one empty step, so each list has a
     * first field to type in. The init block replaces it when an id loads.
     */
    private val recipe = MutableStateFlow(Recipe(ingredients = listOf(Ingredient()), steps = listOf(Step())))
    /**
     * Set by edit whenever the recipe really changes. It is cleared only when a save returns and
     * the recipe still equals the snapshot that was sent. A back press while it is false leaves
     * without saving.
     */
    private val edited = MutableStateFlow(false)
    /**
     * True while a save runs. save returns at once while it is set, so repeated taps start one
     * request, and the save button stays hidden meanwhile.
     */
    private val saving = MutableStateFlow(false)
    /**
     * Mirrors the recipe's isAudioEnabled for soundState, and defaults to on when a loaded recipe
     * has no value.
     */
    private val soundOn = MutableStateFlow(true)
    private val viewStates = MutableStateFlow<RecipeEditViewState>(RecipeEditViewState.Idle)
    /**
     * Each element of a buffered channel goes to one collector and waits while none collects. The
     * effect flow has no replay: an effect emitted with no collector is lost, and tryEmit drops an
     * effect once eight are pending for a slow collector.
     */
    private val navigation = Channel<RecipeEditEvent>(Channel.BUFFERED)
    private val effectFlow = MutableSharedFlow<RecipeEditEffect>(extraBufferCapacity = 8)
    private val dialogs = Channel<RecipeEditDialogState>(Channel.BUFFERED)
    /**
     * Only OpenStep sets a media preview here. The actions that only move the view's attention
     * reset it to Idle.
     */
    private val stepsState = MutableStateFlow<RecipeEditState>(RecipeEditState.Idle)

    init {
        // A null or blank id means a new recipe: nothing loads and the default recipe stays.
        args.recipeId?.takeIf { it.value.isNotBlank() }?.let { id ->
            viewModelScope.launch {
                // A failed load keeps the default empty recipe and shows the error state. A loaded
                // recipe without an audio flag gets true, so the recipe and soundOn agree.
                suspendRunCatching { repository.getRecipeDetails(id.valueText).recipe }
                    .onSuccess { loaded ->
                        recipe.value = loaded.copy(isAudioEnabled = loaded.isAudioEnabled ?: true)
                        soundOn.value = loaded.isAudioEnabled ?: true
                    }
                    .onFailure { viewStates.value = RecipeEditViewState.ShowError }
            }
        }
    }

    /**
     * Moves through Loading while a save runs. It shows ShowError after a failed load or draft
     * save, and NavigateToRecipe after a publish.
     */
    val stateLiveData: StateFlow<RecipeEditViewState> = viewStates

    /** The suggestions of the @-word being typed in the story. */
    val mentionSuggestions = mentions.uiState

    /**
     * Hidden while a save runs, otherwise visible and enabled.
     */
    val saveButtonState: Flow<SaveButtonState> = saving.map { if (it) SaveButtonState.Hidden else SaveButtonState.Visible(true) }

    /** The sound button shows for a recipe with a step video. */
    val audioButtonState: Flow<AudioButtonState> = recipe.map { r ->
        AudioButtonState.Visible(r.steps.any { step -> step.attachments.any { it is com.torvera.android.entity.StepAttachment.VideoStepAttachment } })
    }

    /**
     * Deleted steps are hidden. Visible steps A and B give A, B and a trailing add item carrying
     * B's id and no step. With no visible step there is no add item.
     */
    val steps: Flow<List<StepItem>> = recipe.map { r ->
        val visible = r.steps.filterNot { it.isDeleted }
        // The last item offers a new step after the last one.
        visible.map { StepItem(it.id, it, false) } + listOfNotNull(visible.lastOrNull()?.let { StepItem(it.id, null, true) })
    }

    val state: Flow<RecipeEditState> = stepsState

    /**
     * events and effects() expose the same shared flow. Each collector receives only the effects
     * emitted while it collects.
     */
    val events: Flow<RecipeEditEffect> get() = effectFlow

    fun effects(): Flow<RecipeEditEffect> = effectFlow
    /**
     * receiveAsFlow hands each element to a single collector, so two collectors would split the
     * events between them.
     */
    fun events(): Flow<RecipeEditEvent> = navigation.receiveAsFlow()
    fun dialogViewStates(): Flow<RecipeEditDialogState> = dialogs.receiveAsFlow()
    fun mentionUpdates(): Flow<RecipeViewData> =
        mentions.effects.map { (it as MentionSuggestionsEffect.ClickedMention).let { m -> RecipeViewData.MentionUpdate(m.torveraId) } }

    /**
     * distinctUntilChanged keeps each field flow quiet when another part of the recipe changes;
     * typing in the story does not re-emit the title.
     */
    fun title(): Flow<String> = recipe.map { it.title.orEmpty() }.distinctUntilChanged()
    fun story(): Flow<String> = recipe.map { it.story.orEmpty() }.distinctUntilChanged()
    fun cookingTime(): Flow<CookingTimeState> = recipe.map { CookingTimeState(it.cookingTime.orEmpty()) }.distinctUntilChanged()
    fun contentViewStates(): Flow<ServingsState> = recipe.map { ServingsState(it.serving.orEmpty()) }.distinctUntilChanged()
    /**
     * A fixed hint from resources, not derived from the recipe.
     */
    fun recipeTitleState(): Flow<TitleState> = MutableStateFlow(TitleState(resources.getString(R.string.recipe_edit_title_hint)))
    fun selectedImage() = recipe.map { it.image }.distinctUntilChanged()
    /**
     * A recipe without an origin gives an empty Geolocation. This flow is not deduplicated, so it
     * re-emits on every recipe change.
     */
    fun geolocation(): Flow<Geolocation> = recipe.map { it.origin ?: Geolocation() }
    fun ingredients(): Flow<List<Ingredient>> = recipe.map { r -> r.ingredients.filterNot { it.isDeleted } }.distinctUntilChanged()
    fun soundState(): Flow<Boolean> = soundOn

    /** Done (post) once the recipe has a title. */
    fun doneButtonState(): Flow<DoneButtonState.Visible> = recipe.map { DoneButtonState.Visible(!it.title.isNullOrBlank()) }

    /** The publish and leave buttons show once the recipe has a title and an ingredient. */
    fun actionButtonsState(): Flow<ActionButtonsState> = recipe.map { r ->
        ActionButtonsState(!r.title.isNullOrBlank() && r.ingredients.any { !it.isDeleted && it.rawText.isNotBlank() })
    }

    /**
     * Both entry points wrap the action the same way and go through onEvent.
     */
    fun dispatchAction(action: RecipeEditAction) = onEvent(RecipeEditViewEvent.Action(action))
    fun onAction(action: RecipeEditAction) = onEvent(RecipeEditViewEvent.Action(action))

    /**
     * Every text event goes through edit, so an event carrying the current text changes nothing
     * and leaves the recipe unedited.
     */
    fun onEvent(event: RecipeEditViewEvent) {
        when (event) {
            is RecipeEditViewEvent.TitleChanged -> edit { it.copy(title = event.text) }
            is RecipeEditViewEvent.DescriptionChanged -> edit { it.copy(story = event.text) }
            is RecipeEditViewEvent.ServingsChanged -> edit { it.copy(serving = event.text) }
            is RecipeEditViewEvent.IntroChanged -> edit { it.copy(cookingTime = event.text) }
            // A focused story keeps its cursor line in view as the keyboard opens.
            is RecipeEditViewEvent.DescriptionFocusChanged -> if (event.hasFocus) effectFlow.tryEmit(RecipeEditEffect.ScrollToCursor)
            is RecipeEditViewEvent.TitleFocusChanged -> Unit
            is RecipeEditViewEvent.SoundToggled -> {
                // The flag is set on its own flow first and also stored in the recipe, so a later
                // save carries the choice.
                soundOn.value = event.isSoundOn
                edit { it.copy(isAudioEnabled = event.isSoundOn) }
            }
            // Appends an empty line. The list grows, so edit always sees a change.
            RecipeEditViewEvent.AddIngredient -> edit { it.copy(ingredients = it.ingredients + Ingredient()) }
            // The origin row's clear button.
            RecipeEditViewEvent.AddPhoto -> edit { it.copy(origin = null) }
            // Both buttons post the current recipe, whose id is still blank if it has never been
            // saved.
            RecipeEditViewEvent.ActionClicked, RecipeEditViewEvent.PostClicked ->
                save(SaveTrigger.PostRequested(recipe.value.id, com.torvera.android.entity.Via.POST_BUTTON))
            is RecipeEditViewEvent.SaveRequested -> save(event.trigger)
            is RecipeEditViewEvent.Action -> onRecipeAction(event.action)
        }
    }

    /**
     * Stores the result only when it differs from the current recipe by data equality. Renaming to
     * the same title therefore neither sets the recipe nor marks it edited.
     */
    private fun edit(change: (Recipe) -> Recipe) {
        val changed = change(recipe.value)
        if (changed != recipe.value) {
            recipe.value = changed
            edited.value = true
        }
    }

    /**
     * Routes step and attachment edits. ReorderStep and DragStep both move the step with the first
     * id to the index the second id held.
     */
    private fun onRecipeAction(action: RecipeEditAction) {
        when (action) {
            is RecipeEditAction.IngredientAction -> onIngredientEvent(action.event)
            is RecipeEditAction.Dispatch -> when (val add = action.action) {
                // AddAtEnd appends a blank step. AddAfter inserts a step holding the action's text
                // right after the given step, or appends it if that step is gone.
                StepsAction.AddAtEnd -> edit { it.copy(steps = it.steps + Step()) }
                is StepsAction.AddAfter -> edit { r -> r.copy(steps = r.steps.insertAfter(add.stepId, Step(description = action.text.orEmpty()))) }
            }
            is RecipeEditAction.UpdateDescription -> editStep(action.stepId) { it.copy(description = action.description) }
            is RecipeEditAction.ClearStep -> effectFlow.tryEmit(RecipeEditEffect.ConfirmDelete(action.stepId))
            is RecipeEditAction.DeleteStep -> edit { r -> r.copy(steps = r.steps.removeItem(action.stepId)) }
            is RecipeEditAction.ReorderStep -> edit { r -> r.copy(steps = r.steps.moveItem(action.movedItemId, action.moveToItemId)) }
            is RecipeEditAction.DragStep -> edit { r -> r.copy(steps = r.steps.moveItem(action.fromStepId, action.toStepId)) }
            is RecipeEditAction.OpenStep -> recipe.value.steps.firstOrNull { it.id == action.stepId }?.visibleMediaAttachments
                ?.takeIf { it.isNotEmpty() }?.let { stepsState.value = RecipeEditState.OpenMediaPreview(it, 0) }
            is RecipeEditAction.MoveStep -> edit { r ->
                val moved = action.attachments.getOrNull(action.position) ?: return@edit r
                // Puts the chosen attachment first in whichever step holds it and keeps the others
                // in order. With a, b, c and position 2 the step becomes c, a, b. An out-of-range
                // position returns the recipe unchanged, so nothing is marked edited.
                r.copy(steps = r.steps.map { step ->
                    if (moved in step.attachments) step.copy(attachments = listOf(moved) + (step.attachments - moved)) else step
                })
            }
            is RecipeEditAction.RemoveAttachment -> editStep(action.stepId) { step ->
                step.copy(attachments = step.attachments.map { if (it.id == action.attachmentId) it.withDeleted(true) else it })
            }
            is RecipeEditAction.ToggleAttachment -> editStep(action.stepId) { step ->
                step.copy(attachments = step.attachments.map { if (it.id == action.attachmentId) it.withDeleted(!it.isDeleted) else it })
            }
            // Clears the field to null. This marks the recipe edited unless the field was already
            // null.
            RecipeEditAction.DeleteImage -> edit { it.copy(image = null) }
            RecipeEditAction.DeleteRecipeOrigin -> edit { it.copy(origin = null) }
            // Focus, expansion and the step's link source only move the view's attention: nothing to keep.
            RecipeEditAction.CancelDelete, is RecipeEditAction.FocusStep, is RecipeEditAction.ChangeVia,
            is RecipeEditAction.UpdateStep, is RecipeEditAction.ExpandStep -> stepsState.value = RecipeEditState.Idle
        }
    }

    /**
     * Ingredient edits find a line by its LocalId. An Edit with no target appends a new line
     * holding the text.
     */
    private fun onIngredientEvent(event: IngredientEvent) {
        when (event) {
            is IngredientEvent.DescriptionChanged -> editIngredient(event.id) { it.copy(rawText = event.description) }
            is IngredientEvent.Edit -> when (val target = event.target) {
                is IngredientTarget.Item -> editIngredient(target.id) { it.copy(rawText = event.text.orEmpty()) }
                IngredientTarget.None -> edit { it.copy(ingredients = it.ingredients + Ingredient(rawText = event.text.orEmpty())) }
            }
            // Removing or emptying a line asks first (the delegate's dialog), then DeleteIngredient removes it.
            is IngredientEvent.Remove -> (event.target as? IngredientTarget.Item)?.let { effectFlow.tryEmit(RecipeEditEffect.FocusIngredient(it.id)) }
            is IngredientEvent.Cleared -> effectFlow.tryEmit(RecipeEditEffect.FocusIngredient(event.id))
            is IngredientEvent.DeleteIngredient -> edit { r -> r.copy(ingredients = r.ingredients.removeItem(event.id)) }
            is IngredientEvent.Moved -> edit { r -> r.copy(ingredients = r.ingredients.moveItem(event.movedId, event.moveToId)) }
            is IngredientEvent.Interaction, is IngredientEvent.Focused, is IngredientEvent.Expanded, IngredientEvent.DeleteDismissed -> Unit
        }
    }

    /**
     * Changes only the step whose id matches. With an unknown id every step maps to itself, so
     * edit sees no difference and marks nothing edited.
     */
    private fun editStep(id: LocalId, change: (Step) -> Step) =
        edit { r -> r.copy(steps = r.steps.map { if (it.id == id) change(it) else it }) }

    /**
     * The ingredient counterpart of editStep, with the same no-op on an unknown id.
     */
    private fun editIngredient(id: LocalId, change: (Ingredient) -> Ingredient) =
        edit { r -> r.copy(ingredients = r.ingredients.map { if (it.id == id) change(it) else it }) }

    /**
     * Back saves an edited recipe and leaves (a failed save keeps it as a local draft and leaves too); the draft button
     * saves and stays (a new recipe reopens under its id); post saves, then publishes and opens the published recipe.
     */
    private fun save(trigger: SaveTrigger) {
        // While a save runs, any new request is dropped, including a back press.
        if (saving.value) return
        // An unedited back press leaves at once with no network call.
        if (trigger is SaveTrigger.BackPressed && !edited.value) {
            navigation.trySend(RecipeEditEvent.Finish)
            return
        }
        // Set before the coroutine starts, so a second call made before it runs is already
        // refused.
        saving.value = true
        viewStates.value = RecipeEditViewState.Loading(false)
        viewModelScope.launch {
            // The snapshot that is sent. It is compared afterwards with the live recipe to tell
            // whether the user kept typing.
            val current = recipe.value
            val result = suspendRunCatching {
                // A blank id means the server has never seen the recipe, so it is created;
                // otherwise it is updated. For a post the saved recipe is then published, and the
                // published one becomes the result.
                val saved = if (current.id.value.isBlank()) repository.createNewRecipe(current) else repository.updateRecipe(current)
                if (trigger is SaveTrigger.PostRequested) repository.publishRecipe(saved.id) else saved
            }
            // Cleared before the result is handled, so the failure dialog's retry can start a new
            // save.
            saving.value = false
            // Loading(true) replaces Loading(false) once the request has ended, whatever its
            // result.
            viewStates.value = RecipeEditViewState.Loading(true)
            result.onSuccess { saved ->
                // Edits made while the save ran stay, still marked edited, on the ids the save gave.
                if (recipe.value == current) {
                    // If nothing changed since the snapshot, the server's copy replaces the recipe
                    // wholesale and the recipe counts as unedited.
                    edited.value = false
                    recipe.value = saved
                } else {
                    // Otherwise the live recipe keeps its edits and takes the server's ids. For a
                    // recipe that already had an id, the ids are paired against
                    // current.removeInvalidContent() rather than current itself.
                    recipe.value = recipe.value.onIdsOf(if (current.id.value.isBlank()) current else current.removeInvalidContent(), saved)
                }
                when (trigger) {
                    SaveTrigger.BackPressed -> navigation.send(RecipeEditEvent.Finish)
                    // The test uses the snapshot's id, so a recipe this save created counts as new
                    // even though the live recipe now has an id.
                    SaveTrigger.DraftRequested -> navigation.send(
                        if (current.id.value.isBlank()) RecipeEditEvent.NavigateToEdit(saved.id) else RecipeEditEvent.ShowToast(R.string.saved)
                    )
                    is SaveTrigger.PostRequested -> viewStates.value = RecipeEditViewState.NavigateToRecipe(saved)
                }
            }.onFailure { error ->
                when (trigger) {
                    // A failed back save still leaves. The snapshot goes to the local draft store
                    // first, any failure there is ignored, and then CloseError is sent.
                    SaveTrigger.BackPressed -> {
                        suspendRunCatching { draftHandler.save(current) }
                        navigation.send(RecipeEditEvent.CloseError)
                    }
                    // A failed draft save keeps the editor open with the error state. A failed
                    // post raises the retry dialog carrying the error.
                    SaveTrigger.DraftRequested -> viewStates.value = RecipeEditViewState.ShowError
                    is SaveTrigger.PostRequested -> dialogs.send(RecipeEditDialogState.PublishFailed(error))
                }
            }
        }
    }

    /**
     * Releases the mention delegate together with this view model.
     */
    override fun onCleared() {
        mentions.dispose()
    }
}

/**
 * Take the list [A known to the server, B new]. Removing A gives [A flagged deleted, B]; removing
 * B gives [A]. The screens hide flagged items because their flows filter isDeleted.
 */
private fun <T : com.torvera.android.entity.Deletable<T>> List<T>.removeItem(id: LocalId): List<T> =
    // An item the server has is kept, flagged deleted, until the save sends it; a new one just goes.
    mapNotNull { if (it.id != id) it else if (it.id.hasId()) it.withDeleted(true) else null }

/**
 * This recipe, edited while [sent] was saved as [saved]: the lines and steps the save sent take the ids the server gave
 * them (it returns them in the order sent), and those it deleted go, so the next save neither adds nor deletes them again.
 */
private fun Recipe.onIdsOf(sent: Recipe, saved: Recipe): Recipe {
    // Pairs ids by position. Sent lines x, y (deleted) and z with returned ids 7 and 9 map x to 7
    // and z to 9. zip stops at the shorter list, so extra lines on either side keep their ids.
    val ingredientIds = sent.ingredients.filterNot { it.isDeleted }.map { it.id }.zip(saved.ingredients.map { it.id }).toMap()
    val stepIds = sent.steps.filterNot { it.isDeleted }.map { it.id }.zip(saved.steps.map { it.id }).toMap()
    // Collects the ids of every ingredient, step and attachment the snapshot sent flagged deleted.
    // Live items carrying these ids are dropped, so the next save does not delete them again.
    val gone = (sent.ingredients + sent.steps + sent.steps.flatMap { it.attachments }).filter { it.isDeleted }.map { it.id }
    // Lines and steps added during the save are not in the maps and keep their ids. Each mapped
    // item keeps its own localId and takes the server part from the saved item.
    return copy(
        id = saved.id,
        ingredients = ingredients.filterNot { it.id in gone }
            .map { i -> ingredientIds[i.id]?.let { i.copy(id = LocalId(it.id, i.id.localId)) } ?: i },
        steps = steps.filterNot { it.id in gone }.map { s ->
            s.copy(id = stepIds[s.id]?.let { LocalId(it.id, s.id.localId) } ?: s.id, attachments = s.attachments.filterNot { it.id in gone })
        },
    )
}

/**
 * Removes the moved item and inserts it at the target's old index. In a, b, c, d, moving a onto c
 * gives b, c, a, d, and moving d onto b gives a, d, b, c. An unknown id on either side returns the
 * list unchanged.
 */
private fun <T : com.torvera.android.entity.Deletable<T>> List<T>.moveItem(movedId: LocalId, toId: LocalId): List<T> {
    val from = indexOfFirst { it.id == movedId }
    val to = indexOfFirst { it.id == toId }
    if (from < 0 || to < 0) return this
    return toMutableList().apply { add(to, removeAt(from)) }
}

/**
 * An unknown id appends the step at the end. Otherwise the step goes right after the match.
 */
private fun List<Step>.insertAfter(id: LocalId, step: Step): List<Step> {
    val at = indexOfFirst { it.id == id }
    return if (at < 0) this + step else toMutableList().apply { add(at + 1, step) }
}
