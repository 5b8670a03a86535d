/*
 * Loads the premium gift collections from PremiumGiftsApi and maps each DTO into a
 * PremiumGiftItem. The result is exposed as a state whose kind depends on the user's premium
 * status. UI events come in through onUiEvent, and one-off navigation goes out through a buffered
 * channel read as a flow. Creating the model logs the page visit and starts the first load.
 */
package giftslist

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crash.report.MessageErrorListener
import app.mapper.RecipePreviewMapper
import app.openapi.PremiumGiftsApi
import com.torvera.android.analyticscontract.puree.logs.premiumgifts.PremiumGiftsPageVisitLog
import com.torvera.android.entity.premium.gifts.PremiumGiftCollectionId
import com.torvera.android.entity.premium.gifts.PremiumGiftsCollection
import giftsadapter.PremiumGiftItem
import giftsstate.PremiumGiftsEffect
import giftsstate.PremiumGiftsEvent
import giftsstate.PremiumGiftsState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import premium.repository.PremiumInfoRepository

/**
 * The premium gifts page: the API's gift collections under the heading of the user's premium status. An unlocked
 * collection opens; a locked one, or "resubscribe", opens the premium teaser paywall.
 */
class PremiumGiftsViewModel(
    private val params: PremiumGiftsParams,
    private val api: PremiumGiftsApi,
    private val recipePreviewMapper: RecipePreviewMapper,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val analytics: Analytics,
    private val logger: MessageErrorListener
) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows progress before the first load finishes.
     */
    private val _state = MutableStateFlow<PremiumGiftsState>(PremiumGiftsState.Loading)
    val state: StateFlow<PremiumGiftsState> = _state

    /**
     * Buffered, so effects sent while nothing is collecting wait in the channel. receiveAsFlow
     * hands each effect to a single collector.
     */
    private val _effects = Channel<PremiumGiftsEffect>(Channel.BUFFERED)
    val effects: Flow<PremiumGiftsEffect> = _effects.receiveAsFlow()

    init {
        analytics.log(PremiumGiftsPageVisitLog(params.via, params.findMethod))
        load(showLoading = true)
    }

    fun onUiEvent(event: PremiumGiftsEvent) {
        when (event) {
            PremiumGiftsEvent.Back -> _effects.trySend(PremiumGiftsEffect.NavigateBack)
            // Refresh keeps the current list on screen while it reloads; Retry switches back to
            // Loading first.
            PremiumGiftsEvent.Refresh -> load(showLoading = false)
            PremiumGiftsEvent.Retry -> load(showLoading = true)
            PremiumGiftsEvent.Resubscribe -> _effects.trySend(PremiumGiftsEffect.OpenPremiumTeaser)
            is PremiumGiftsEvent.GiftClicked -> _effects.trySend(
                if (event.item.collection.isLocked) PremiumGiftsEffect.OpenPremiumTeaser
                else PremiumGiftsEffect.OpenGiftCollection(event.item.collection.id)
            )
        }
    }

    /**
     * Each call launches a separate coroutine without cancelling an earlier one. If loads overlap,
     * each writes the state when it finishes.
     */
    private fun load(showLoading: Boolean) {
        if (showLoading) _state.value = PremiumGiftsState.Loading
        viewModelScope.launch {
            val gifts = try {
                // The DTO's isUnlocked is inverted into the collection's locked flag, and each
                // recipe preview goes through the mapper's simple preview.
                api.getCollections().result.map { dto ->
                    PremiumGiftItem(
                        PremiumGiftsCollection(
                            PremiumGiftCollectionId(dto.id), dto.title, dto.subtitle, !dto.isUnlocked,
                            dto.recipePreviews.map(recipePreviewMapper::toSimpleRecipePreview)
                        )
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends when the model is cleared, rather
                // than being logged and shown as an error.
                throw e
            } catch (e: Exception) {
                logger.onError(e)
                _state.value = PremiumGiftsState.Error
                return@launch
            }
            // Checked in order, so the first matching status wins. A free-trial user gets
            // GiftsWithMessage even if another flag is also set. A user who is cancelling or in a
            // grace or hold period gets GiftsWithNotice. A user with none of these gets
            // ResubscribeGifts.
            _state.value = when {
                premiumInfoRepository.isFreeTrial() -> PremiumGiftsState.GiftsWithMessage(gifts)
                premiumInfoRepository.isSubscribed() -> PremiumGiftsState.Gifts(gifts)
                premiumInfoRepository.isCancelling() || premiumInfoRepository.isGracePeriod() ||
                    premiumInfoRepository.isHoldPeriod() -> PremiumGiftsState.GiftsWithNotice(gifts)
                else -> PremiumGiftsState.ResubscribeGifts(gifts)
            }
        }
    }
}
