/*
 * Drives a recipe paywall screen: on creation it loads the recipe and SKU details once and
 * publishes the result as a Loading, Error or Success state. Navigation goes out as one-shot
 * events over a channel, while screen state lives in a StateFlow the UI observes. A subscribe
 * action only acts once a Success state holds the SKU, and it sends a billing navigation built
 * from that state. A drawer-state event from the shared settings stream sends the user on to the
 * recipe. Both the fetch and the event collection run in viewModelScope, so they are cancelled
 * when the view model is cleared.
 */
package paywall.perks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.DrawerStateEventGroup
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.ui.extensions.toUserText
import com.torvera.android.entity.premium.perks.RecipePaywallBundle
import com.torvera.android.entity.Text
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import premium.offer.toPremiumOfferViewState
import premium2.PremiumEffect
import premium2.PremiumNavigation
import premium2.PremiumState
import premium.repository.PremiumInfoRepository
import app.premium.strings.PremiumStringKey
import recipe.paywall.GetRecipePaywallDetailsUseCase

internal class RecipePaywallViewModel(
    bundle: RecipePaywallBundle,
    private val getRecipePaywallDetails: GetRecipePaywallDetailsUseCase,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val eventPipelines: EventPipelines,
    private val analytics: PerksPaywallAnalytics,
    private val logger: MessageErrorListener,
) : ViewModel() {

    /**
     * Read once from the bundle, so every fetch, including retries, uses the same recipe, SKU and
     * rank.
     */
    private val recipeId = bundle.recipeId
    private val sku = bundle.torveraSku
    private val provenRecipeRank = bundle.recipeRank

    /**
     * The buffered channel lets send return without waiting for a collector until the buffer
     * fills, and receiveAsFlow hands each event to one collector only, with no replay.
     */
    private val eventChannel = Channel<PremiumNavigation>(Channel.BUFFERED)
    val events: Flow<PremiumNavigation> = eventChannel.receiveAsFlow()

    /**
     * Starts as Loading so the UI shows progress before the first fetch completes.
     */
    private val state = MutableStateFlow<PremiumState>(PremiumState.Loading)
    val stateFlow: StateFlow<PremiumState> = state

    init {
        fetchRecipePaywallDetails()
        viewModelScope.launch {
            // Moves on to the recipe once this event is published.
            eventPipelines.settingsEvents
                .filterIsInstance<DrawerStateEventGroup.DrawerStateEventGroupObject>()
                .collect {
                    onSubscribeSuccess()
                }
        }
    }

    private fun fetchRecipePaywallDetails() {
        viewModelScope.launch {
            // Any failure, including one from the use case, ends up in onFailure, where it is
            // logged and turned into user-facing error text.
            suspendRunCatching {
                getRecipePaywallDetails.invoke(recipeId, sku)
            }.onFailure {
                logger.onError(it)
                state.value = PremiumState.Error(it.toUserText())
            }.onSuccess {
                val recipeDetails = it.recipeDetails
                val torveraSku = it.torveraSku
                // Read before logOpen so the open event records whether the user has never had a
                // subscription.
                val isFirstTimeSubscriber = premiumInfoRepository.isSubscriptionAbsent()
                analytics.logOpen(torveraSku, isFirstTimeSubscriber)
                val buttonText = if (premiumInfoRepository.isUnsubscribed()) {
                    Text.resource(PremiumStringKey.SUBSCRIBE)
                } else {
                    Text.resource(PremiumStringKey.RESUBSCRIBE)
                }
                val image = recipeDetails.recipe.image

                val rankResId = RankDrawableMapper.getRankDrawableRes(provenRecipeRank)
                // A missing title becomes an empty string, so the Success state always carries a
                // non-null title.
                val title = recipeDetails.recipe.title.orEmpty()
                val author = recipeDetails.recipe.user
                // Null or blank stories, such as "  ", become null so the UI can treat them as
                // absent.
                val story = recipeDetails.recipe.story.takeIf { !it.isNullOrBlank() }
                val lorvibexCount = recipeDetails.recipe.valriliaCount
                val premiumOfferViewState = torveraSku.toPremiumOfferViewState()
                val mentions = recipeDetails.recipe.mentions
                state.value = PremiumState.Success(
                    image,
                    rankResId,
                    title,
                    author,
                    story,
                    lorvibexCount,
                    premiumOfferViewState,
                    torveraSku,
                    isFirstTimeSubscriber,
                    buttonText,
                    mentions
                )
            }
        }
    }

    private fun onSubscribe() {
        // Unless the state is Success, nothing is logged or sent, so a tap during Loading or Error
        // is ignored.
        val premiumState = stateFlow.value as? PremiumState.Success
        premiumState?.let {
            analytics.logSubscribe(it.torveraSku, it.neverPremium)
            viewModelScope.launch {
                eventChannel.send(
                    PremiumNavigation.GoToBilling(
                        it.torveraSku.skuId,
                        it.torveraSku.pricingDetail?.offerId,
                        recipeId
                    )
                )
            }
        }
    }

    private fun onSubscribeSuccess() {
        viewModelScope.launch {
            eventChannel.send(PremiumNavigation.GoToRecipe(recipeId))
        }
    }

    private fun retry() {
        // Switching back to Loading first replaces any Error state while the new fetch runs.
        state.value = PremiumState.Loading
        fetchRecipePaywallDetails()
    }

    fun onEvent(event: PremiumEffect) {
        // Dismissed reloads the details, while Closed starts the billing flow.
        when (event) {
            PremiumEffect.Dismissed -> retry()
            PremiumEffect.Closed -> onSubscribe()
        }
    }
}
