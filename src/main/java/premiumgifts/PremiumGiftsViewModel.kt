/*
 * Loads one gift collection and turns screen actions into navigation events. Creating it logs a
 * page visit and starts the first load. load publishes Loading, then Content or Error, to
 * viewState. dispatch sends taps and back presses as one-shot events through a buffered channel.
 */
package premiumgifts

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.report.MessageErrorListener
import app.mapper.ImageMapper
import app.mapper.UserThumbnailMapper
import app.openapi.PremiumGiftsApi
import com.torvera.android.analyticscontract.puree.logs.premiumgifts.PremiumGiftsCollectionPageVisitLog
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.gifts.PremiumGiftCollectionId
import com.torvera.android.entity.premium.gifts.PremiumGiftRecipe
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import premiumgiftsview.PremiumGiftsViewAction
import premiumgiftsview.PremiumGiftsViewEvent
import premiumgiftsview.PremiumGiftsViewState

/**
 * A gift collection's page: the collection's title and recipes from the API (each marked bookmarked as the API says);
 * a recipe opens, its author's name opens his profile; "try again" reloads after an error.
 */
class PremiumGiftsViewModel(
    private val collection: PremiumGiftCollectionId,
    private val loggingContext: LoggingContext,
    private val api: PremiumGiftsApi,
    private val imageMapper: ImageMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
    private val analytics: Analytics,
    private val logger: MessageErrorListener
) : ViewModel() {

    private val _viewState = MutableStateFlow<PremiumGiftsViewState>(PremiumGiftsViewState.Loading)
    val viewState: StateFlow<PremiumGiftsViewState> = _viewState

    private val _viewEvent = Channel<PremiumGiftsViewEvent>(Channel.BUFFERED)
    val viewEvent: Flow<PremiumGiftsViewEvent> = _viewEvent.receiveAsFlow()

    /**
     * Runs once per view model instance, so the visit log and the first load each happen once,
     * before any action.
     */
    init {
        analytics.log(PremiumGiftsCollectionPageVisitLog(collection.value))
        load()
    }

    fun dispatch(action: PremiumGiftsViewAction) {
        when (action) {
            PremiumGiftsViewAction.NavigateBack -> _viewEvent.trySend(PremiumGiftsViewEvent.NavigateUp)
            // The error's try-again reloads from scratch, showing Loading first.
            PremiumGiftsViewAction.CallToAction -> load()
            is PremiumGiftsViewAction.RecipeClicked -> _viewEvent.trySend(PremiumGiftsViewEvent.OpenRecipe(action.recipe.id))
            is PremiumGiftsViewAction.AuthorClicked -> _viewEvent.trySend(PremiumGiftsViewEvent.OpenUserProfile(action.recipe.user.userId))
        }
    }

    private fun load() {
        _viewState.value = PremiumGiftsViewState.Loading
        viewModelScope.launch {
            // The whole try is one expression, so whichever branch ends sets the state in a single
            // assignment.
            _viewState.value = try {
                val response = api.getCollection(collection.value)
                // A set turns each recipe's bookmark check into a lookup. With bookmarked ids 3
                // and 7 and recipes 3 and 5, recipe 3 is marked bookmarked and recipe 5 is not.
                val bookmarked = response.extra.bookmarkedRecipeIds.toSet()
                // A missing title becomes an empty string and a missing image stays null; the
                // bookmark check uses the raw id, and the RecipeId uses its string form.
                PremiumGiftsViewState.Content(
                    response.result.title,
                    response.result.recipes.map { dto ->
                        PremiumGiftRecipe(
                            RecipeId(dto.id.toString()), dto.title.orEmpty(), dto.image?.let(imageMapper::mapImage),
                            userThumbnailMapper.mapToUserThumbnail(dto.user), dto.id in bookmarked
                        )
                    }
                )
            } catch (e: CancellationException) {
                // Rethrown so a cancelled load, as when viewModelScope is cleared, isn't logged or
                // shown as an error.
                throw e
            } catch (e: Exception) {
                // Any other failure, in the call or in the mapping, is logged and shown as Error.
                logger.onError(e)
                PremiumGiftsViewState.Error
            }
        }
    }
}
