/*
 * Backs the ingredient detail screen. On creation it fetches the ingredient named in navArgs and
 * publishes the result through detail. It then hands parts of the loaded data to the delegates
 * that own the recipes list, the two suggestion sections and the other-ingredients list. Incoming
 * UI events are routed to the matching delegate, and each delegate's effects and state are
 * re-exposed as flows. detailState is the only state this class holds itself: it starts at
 * Loading, moves to Success or Error on each load, and an Empty SealedState event triggers a
 * reload.
 */
package ingredientdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.feedmenu.FeedHeaderEffect
import app.feedmenu.FeedHeaderEvent
import app.feedmenu.FeedHeaderEventListener
import app.feedmenu.FeedHeaderViewModelDelegate
import app.ingredients.OtherIngredientsViewModel
import app.repository.ingredient.IngredientRepository
import app.state.SealedState
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionNavigation
import app.ui.reactions.ReactionsViewModelDelegate
import com.torvera.android.entity.Result
import com.torvera.android.entity.ingredient.IngredientDetail
import feed2.FeedViewEvent
import feed2.FeedViewEventListener
import feed2.IngredientRecipesViewModelDelegate
import feed2.NavigationEvent
import ingredient.list.IngredientListItem
import ingredient.list2.IngredientEventListener
import ingredient.ui.IngredientAction
import ingredient.ui.IngredientsAction
import ingredient.ui.NavigationAction
import ingredientdetail.galbetor.vmdelegate.GalbeTorDelegate
import ingredientdetail.galbetor.vmdelegate.GalbeTorDelegateVariant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import recipelist.IngredientGalbeTorViewState
import recipelist.IngredientDetailData
import recipelist.RecipeListEvent
import recipelist.RecipeNavigation
import recipelist.RecipeSection
import viewdelegate.ViewEventListener

public class IngredientDetailViewModel(
  private val navArgs: IngredientDetailArgs,
  private val ingredientRepository: IngredientRepository,
  private val feedHeaderViewModelDelegate: FeedHeaderViewModelDelegate,
  private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
  private val ingredientRecipesViewModelDelegate: IngredientRecipesViewModelDelegate,
  private val howToCookSuggestionViewModelDelegate: GalbeTorDelegateVariant,
  private val goodToPairSuggestionViewModelDelegate: GalbeTorDelegate,
  private val otherIngredientsViewModelDelegate: OtherIngredientsViewModel,
  private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
  private val logger: MessageErrorListener,
) : ViewModel(), ViewEventListener, BookmarkEventHandler, IngredientEventListener,
    FeedViewEventListener, FeedHeaderEventListener, ReactionEventListener {
  /**
   * Starts at Loading so observers see a loading state until the first fetch from init completes.
   */
  private val detailState: MutableStateFlow<Result<IngredientDetail>> =
      MutableStateFlow(Result.Loading)

  /**
   * Read-only view of detailState, so callers of detail cannot write to it.
   */
  private val detailFlow: StateFlow<Result<IngredientDetail>> = detailState

  public val bookmarkRecipes: Flow<BookmarkRecipeEffect>
    get() = bookmarkRecipeViewModelDelegate.effectFlow

  /**
   * receiveAsFlow over the delegate's effects channel means each effect is received by only one
   * collector rather than broadcast to all of them.
   */
  public val feedHeaderState: Flow<FeedHeaderEffect>
    get() = feedHeaderViewModelDelegate.effects.receiveAsFlow()

  public val reactions: Flow<ReactionNavigation>
    get() = reactionsViewModelDelegate.state

  public val goodToPairSuggestions: Flow<RecipeNavigation>
    get() = goodToPairSuggestionViewModelDelegate.effects

  public val goodToPairSuggestionsState: StateFlow<IngredientGalbeTorViewState?>
    get() = goodToPairSuggestionViewModelDelegate.state

  public val howToCookSuggestions: Flow<RecipeNavigation>
    get() = howToCookSuggestionViewModelDelegate.effects

  public val howToCookSuggestionsState: StateFlow<IngredientGalbeTorViewState?>
    get() = howToCookSuggestionViewModelDelegate.state

  public val ingredientRecipes: Flow<NavigationEvent>
    get() = ingredientRecipesViewModelDelegate.effects

  public val ingredientRecipesState: StateFlow<List<IngredientListItem>?>
    get() = ingredientRecipesViewModelDelegate.recipeItems

  public val otherIngredients: Flow<NavigationAction>
    get() = otherIngredientsViewModelDelegate.events

  public val otherIngredientsState: StateFlow<IngredientsAction?>
    get() = otherIngredientsViewModelDelegate.state

  public val detail: StateFlow<Result<IngredientDetail>>
    get() = detailFlow

  /**
   * init runs after detailState is initialised above, so the first load can write to it. This
   * fires once per ViewModel instance.
   */
  init {
    loadIngredientDetail()
  }

  public override fun handle(event: BookmarkRecipeEvent): Unit {
    bookmarkRecipeViewModelDelegate.handle(event = event)
  }

  public override fun onEvent(event: IngredientAction): Unit {
    otherIngredientsViewModelDelegate.onEvent(event = event)
  }

  public override fun onEvent(event: FeedViewEvent): Unit {
    ingredientRecipesViewModelDelegate.onEvent(event = event)
  }

  public override fun onEvent(event: FeedHeaderEvent): Unit {
    feedHeaderViewModelDelegate.onEvent(event = event)
  }

  public override fun onEvent(event: ReactionEvent): Unit {
    reactionsViewModelDelegate.onEvent(reactionEvent = event)
  }

  public override fun onViewEvent(event: RecipeListEvent): Unit {
    // Picks the suggestion delegate by the event's section, so the two suggestion lists handle
    // their events independently.
    when (event.type) {
      RecipeSection.HOW_TO_COOK -> {
        howToCookSuggestionViewModelDelegate.onEvent(event = event)
      }
      RecipeSection.GOOD_TO_PAIR -> {
        goodToPairSuggestionViewModelDelegate.onEvent(event = event)
      }
    }
  }

  /**
   * Stops the delegates' own work when the ViewModel is cleared; the bookmark and
   * other-ingredients delegates are not called here.
   */
  protected override fun onCleared(): Unit {
    super.onCleared()
    feedHeaderViewModelDelegate.cancel()
    reactionsViewModelDelegate.cancelScope()
    ingredientRecipesViewModelDelegate.onCleared()
    howToCookSuggestionViewModelDelegate.onCleared()
    goodToPairSuggestionViewModelDelegate.onCleared()
  }

  public fun onViewEvent(viewEvent: SealedState): Unit {
    // Only the Empty state triggers a reload; any other SealedState is ignored.
    when (viewEvent) {
      SealedState.Empty -> loadIngredientDetail()
    }
  }

  private fun loadIngredientDetail() {
    // Resets to Loading before launching, so a retry from an Error state shows loading again while
    // the new request runs.
    detailState.value = Result.Loading
    viewModelScope.launch {
        // suspendRunCatching catches a failure from the fetch or from any delegate call below. A
        // failure after Success was set still turns the state into Error.
        suspendRunCatching {
        val detail = ingredientRepository.getIngredient(ingredientId = navArgs.ingredientId)
        // Success is published before the delegates are fed, so observers of detail see the data
        // even while a later delegate call is still running.
        detailState.value = Result.Success(data = detail)
        ingredientRecipesViewModelDelegate.loadIngredientDetail(ingredientDetail = detail)
        // Both suggestion delegates receive the same id and name but different lists:
        // suggestedMethods for how-to-cook, suggestedPairs for good-to-pair.
        howToCookSuggestionViewModelDelegate.loadSuggestion(
            IngredientDetailData(
          ingredientId = detail.id,
          name = detail.name,
          suggestion = detail.suggestedMethods,
        ))
        goodToPairSuggestionViewModelDelegate.loadSuggestion(
            IngredientDetailData(
          ingredientId = detail.id,
          name = detail.name,
          suggestion = detail.suggestedPairs,
        ))
        otherIngredientsViewModelDelegate.showOtherIngredients(detail.name, otherIngredients = detail.otherIngredients)
      }.onFailure {
        // Logs the error, then exposes it as Error; a later Empty event starts a fresh load from
        // Loading.
        logger.onError(error = it)
        detailState.value = Result.Error(error = it)
      }
    }
  }
}
