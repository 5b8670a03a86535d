/*
 * Loads the recipe and its cookbook entry once in init, then keeps three private fields next to
 * the public state: the loaded screen, the entry's id and the caption as currently typed. onEvent
 * is the only entry point for the screen. It stores typed text, starts save, or decides between
 * closing and asking to discard. save switches the screen to Reset while the update runs. If the
 * update fails, save puts the loaded screen back with the typed text. One-shot actions go through
 * a buffered channel read as a flow, so each action reaches one collector.
 */
package recipecaption

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.mapper.MeVisitedRecipesMapper
import app.openapi.RecipeApi
import com.torvera.android.analyticscontract.puree.logs.recipe.CookbookAddedRecipeContextLog
import com.torvera.android.cookbooks.data.CookbookRepository
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The caption of a recipe put in a cookbook, with the recipe's preview: loads the recipe
 * (`GET recipes/{id}`) and its entry in the cookbook (`GET cookbooks/{id}/entries`, found by the recipe's title), shows
 * the entry's caption, saves the one written (`PUT cookbooks/{id}/entries/{entry_id}`, logged as the recipe's message)
 * and hands the cookbook back to the add-to-cookbook caller; back with a changed caption asks to discard it first.
 */
class RecipeCaptionViewModel(
    private val recipeId: RecipeId,
    private val attribution: FindMethod,
    private val source: Via,
    private val cookbookId: CookbookId,
    private val recipeApi: RecipeApi,
    private val recipeMapper: MeVisitedRecipesMapper,
    private val cookbookRepository: CookbookRepository,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * Starts as Reset, so the screen shows its loading child until init's load succeeds; if that
     * load fails the state stays Reset and only a snackbar is sent.
     */
    private val stateFlow = MutableStateFlow<CaptionState>(CaptionState.Reset)
    val state: StateFlow<CaptionState> = stateFlow

    /**
     * Buffered, so trySend in onEvent does not need a collector waiting; actions sent while
     * nothing collects stay in the buffer until the screen collects again.
     */
    private val actionChannel = Channel<CaptionAction>(Channel.BUFFERED)
    val actions: Flow<CaptionAction> = actionChannel.receiveAsFlow()

    /**
     * Null until the load succeeds; back compares the typed text against its caption, and a failed
     * save restores it.
     */
    private var loaded: CaptionState.Loaded? = null
    /**
     * Set only once the matching entry is found; save returns without doing anything while it is
     * null, which is the case before the load finishes or after it failed.
     */
    private var entryId: String? = null
    /**
     * Kept outside the state, so typing does not emit a new state; a CaptionChanged with null
     * stores "".
     */
    private var caption = ""

    init {
        viewModelScope.launch {
            suspendRunCatching {
                val recipe = recipeMapper.toRecipeBasicInfo(recipeApi.getRecipe(recipeId.value).result)
                // The search is by title, so it can return entries of other recipes with the same
                // title; first keeps the entry whose recipe id, as a string, equals
                // recipeId.value, and throws when none does, which ends in onFailure's snackbar.
                val entry = cookbookRepository.searchEntries(cookbookId, recipe.title)
                    .first { it.recipe?.id?.toString() == recipeId.value }
                entryId = entry.id.toString()
                // A missing body or author name becomes "", so the loaded caption is never null.
                CaptionState.Loaded(entry.body.orEmpty(), recipe.title, entry.user?.name.orEmpty(), recipe.image, recipe)
            }.onSuccess {
                loaded = it
                caption = it.caption
                stateFlow.value = it
            }.onFailure { actionChannel.send(CaptionAction.ShowSnackbar) }
        }
    }

    fun onEvent(event: CaptionEvent) {
        when (event) {
            is CaptionEvent.CaptionChanged -> caption = event.caption.orEmpty()
            CaptionEvent.SaveClicked -> save()
            // Closes at once when the typed text equals the loaded caption (a null loaded counts
            // as ""), otherwise asks first; the comparison is untrimmed, so loaded "Tasty" and
            // typed "Tasty " asks to discard even though save would send "Tasty".
            CaptionEvent.BackPressed, CaptionEvent.NavigationClicked -> actionChannel.trySend(
                if (caption == loaded?.caption.orEmpty()) CaptionAction.AddResult(cookbookId) else CaptionAction.ShowDiscardDialog
            )
            CaptionEvent.DiscardConfirmed -> actionChannel.trySend(CaptionAction.AddResult(cookbookId))
        }
    }

    private fun save() {
        val entry = entryId ?: return
        // Only the text sent and logged is trimmed; caption keeps what was typed.
        val written = caption.trim()
        stateFlow.value = CaptionState.Reset
        viewModelScope.launch {
            suspendRunCatching { cookbookRepository.updateEntryCaption(cookbookId, entry, written) }
                .onSuccess {
                    // Logged only after the update succeeds, with the trimmed text and the
                    // screen's source and attribution.
                    analytics.log(CookbookAddedRecipeContextLog(cookbookId.value, recipeId.value, written, source, attribution))
                    actionChannel.send(CaptionAction.AddResult(cookbookId))
                }
                .onFailure {
                    // Restores the loaded screen with the untrimmed typed text, so the user's edit
                    // is shown again next to the snackbar; if nothing was loaded the state stays
                    // Reset.
                    loaded?.let { stateFlow.value = it.copy(caption = caption) }
                    actionChannel.send(CaptionAction.ShowSnackbar)
                }
        }
    }
}
