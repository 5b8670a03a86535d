/*
 * A view model that keeps the loaded categories in one private list and derives every screen state
 * from it: load fills the list, a pick rewrites it, and submit reads the selected ids back out.
 * States go out through a state flow that keeps the latest value, while navigation goes through a
 * buffered channel read as a flow, so each event reaches one collector once. Whether the list is
 * still null decides what Submit does.
 */
package labelling

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.recipe.RecipeCategory
import com.torvera.android.recipe.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import labellingstate.RecipeLabellingAction
import labellingstate.RecipeLabellingEvent
import labellingstate.RecipeLabellingViewState

/**
 * Recipe labelling, after a recipe is published: the API's categories, the recipe's own selected above the
 * others; a pick or an unpick moves a category between the two; submit saves the selected ones on the recipe and goes
 * on to the next screen with the recipe's id. A failed load or save shows the error; submit then tries again.
 */
class RecipeLabellingViewModel(
    private val recipeId: RecipeId,
    private val origin: RecipeLabellingOrigin,
    private val repository: RecipeLabellingRepository,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val state = MutableStateFlow<RecipeLabellingViewState>(RecipeLabellingViewState.Loading)
    /**
     * Buffered, so trySend in onAction keeps an event while no collector is listening, until the
     * buffer is full.
     */
    private val eventChannel = Channel<RecipeLabellingEvent>(Channel.BUFFERED)

    // null until loaded
    private var categories: List<RecipeCategory>? = null

    /**
     * Fetching starts as soon as the view model exists, before the screen asks for any state.
     */
    init {
        load()
    }

    fun viewState(): Flow<RecipeLabellingViewState> = state

    fun events(): Flow<RecipeLabellingEvent> = eventChannel.receiveAsFlow()

    fun onAction(action: RecipeLabellingAction) {
        when (action) {
            RecipeLabellingAction.NavigateBack -> eventChannel.trySend(
                if (origin == RecipeLabellingOrigin.RECIPE_OR_QUESTION_SHEET) RecipeLabellingEvent.ReturnToBottomSheet
                else RecipeLabellingEvent.Close
            )
            // Submit doubles as retry: a null list means no load has succeeded yet, so it fetches
            // again instead of saving an empty selection.
            RecipeLabellingAction.Submit -> if (categories == null) load() else submit()
            is RecipeLabellingAction.SelectCategory -> select(action.category, true)
            is RecipeLabellingAction.DeselectCategory -> select(action.category, false)
        }
    }

    private fun load() {
        state.value = RecipeLabellingViewState.Loading
        viewModelScope.launch {
            suspendRunCatching { repository.getCategories(recipeId) }
                .onSuccess {
                    categories = it
                    showContent()
                }
                .onFailure(::showError)
        }
    }

    private fun submit() {
        // The ids are taken before the state turns to Loading; a failed save leaves the list as it
        // was, so a later Submit saves the same picks again.
        val selected = categories.orEmpty().filter { it.isSelected }.map { it.id }
        state.value = RecipeLabellingViewState.Loading
        viewModelScope.launch {
            suspendRunCatching { repository.saveCategories(recipeId, selected) }
                .onSuccess { eventChannel.send(RecipeLabellingEvent.OpenNextScreen(recipeId.value)) }
                .onFailure(::showError)
        }
    }

    private fun select(category: RecipeCategory, selected: Boolean) {
        // Matching is by id alone, so a category object the screen holds from an earlier state
        // still updates the current entry; before a successful load the list stays null.
        categories = categories?.map { if (it.id == category.id) it.copy(it.id, it.name, selected) else it }
        showContent()
    }

    private fun showContent() {
        // For example, five categories with two selected give own of 2 and more of 3, and the
        // counter's plural is chosen by 2 and formatted with 2.
        val (own, more) = categories.orEmpty().partition { it.isSelected }
        state.value = RecipeLabellingViewState.Content(
            Text.plural(R.plurals.recipe_labelling_counter, own.size, own.size), own, more,
        )
    }

    private fun showError(error: Throwable) {
        // The error reaches the listener before the Error state shows.
        logger.onError(error)
        state.value = RecipeLabellingViewState.Error
    }
}
