/*
 * Drives a paywall screen by loading a PaywallState through PremiumUserStateBuilder into a
 * StateFlow, and by turning UI events into analytics calls and one-shot navigation actions.
 * Building the view model starts a load right away and subscribes to settings events, so each
 * drawer-state event triggers a reload. onEvent is the single entry point for events. It is also
 * handed to the builder so the content it builds can send events back.
 */
package app.premium.perks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.DrawerStateEventGroup
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import com.torvera.android.analyticscontract.puree.logs.premium.PremiumAppStoreOpenLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.perks.ProvenRecipeRank
import fensavo.model.PaywallAction
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class PremiumLandingViewModel(
    private val eventPipelines: EventPipelines,
    private val analytics: PremiumPerksAnalytics,
    private val logger: MessageErrorListener,
    private val premiumUserStateBuilderDelegate: PremiumUserStateBuilder,
) : ViewModel() {
    /**
     * Starts as Loading. fetchData then replaces it with Success or Error, and resetState sets it
     * back to Loading before fetching again.
     */
    private val mutableState = MutableStateFlow<PaywallState>(PaywallState.Loading)
    val state: StateFlow<PaywallState> = mutableState

    /**
     * The channel is buffered and read through receiveAsFlow, so each action reaches one collector
     * only. Actions sent while nothing collects wait in the buffer.
     */
    private val eventChannel = Channel<PaywallAction>(Channel.BUFFERED)
    val events: Flow<PaywallAction> = eventChannel.receiveAsFlow()

    init {
        fetchData()

        viewModelScope.launch {
            // Every DrawerStateEventGroupObject becomes OnRefresh. This resets the state and
            // fetches it again for as long as viewModelScope is active.
            eventPipelines.settingsEvents.filterIsInstance<DrawerStateEventGroup.DrawerStateEventGroupObject>().collect {
                onEvent(PaywallEvent.OnRefresh)
            }
        }
    }

    private fun fetchData() {
        viewModelScope.launch {
            // If the builder fails, the failure goes to onFailure, which logs it and shows Error
            // instead of leaving the state at Loading.
            suspendRunCatching {
                premiumUserStateBuilderDelegate.decidePremiumUserState { onEvent(it) }
            }.onSuccess {
                mutableState.value = it
            }.onFailure {
                logger.onError(it)
                mutableState.value = PaywallState.Error
            }
        }
    }

    private fun onOpenAppStore(buttonName: PremiumAppStoreOpenLog.ButtonName) {
        analytics.logAppStoreOpen(buttonName)

        viewModelScope.launch {
            eventChannel.send(PaywallAction.OpenAppStore)
        }
    }

    private fun trackProvenRecipes() {
        // Outside Success, or without a ProvenRecipes benefit that carries non-null provenRecipes,
        // an empty id list is logged.
        val current = state.value as? PaywallState.Success
        val provenRecipes = current?.benefits?.filterIsInstance<PremiumBenefit.ProvenRecipes>()?.firstNotNullOfOrNull { it.provenRecipes }
        // Ids are listed in rank order 1, 2, 3.
        val recipeIds = provenRecipes?.let { listOf(it.rank1Recipe.recipeId, it.rank2Recipe.recipeId, it.rank3Recipe.recipeId) }
        analytics.logProvenRecipes(recipeIds ?: emptyList())
    }

    private fun onRecipeClicked(recipeId: RecipeId, rank: ProvenRecipeRank) {
        viewModelScope.launch {
            // Only a NonPremium page opens the recipe paywall, using its sku. In any other state
            // the click is ignored.
            val success = mutableState.value as? PaywallState.Success
            val nonPremium = success?.pageState as? PaywallState.Success.PageState.NonPremium
            if (nonPremium != null) {
                eventChannel.send(PaywallAction.GoToRecipePaywall(recipeId, rank, nonPremium.sku))
            }
        }
    }

    private fun onSubscribe(sku: TorveraSku, neverPremium: Boolean) {
        analytics.logSubscribe(sku, neverPremium)

        viewModelScope.launch {
            // offerId is null when the sku has no pricingDetail.
            eventChannel.send(PaywallAction.GoToBilling(sku.skuId, sku.pricingDetail?.offerId))
        }
    }

    private fun onLegacyEntry(via: LegacyVia?, findMethod: LegacyFindMethod?) {
        analytics.logTabNavigation(via, findMethod)
    }

    private fun resetState() {
        mutableState.value = PaywallState.Loading
        // Each reset launches a new fetch and does not cancel earlier ones. If fetches overlap,
        // whichever finishes last sets the state.
        return fetchData()
    }

    fun onEvent(event: PaywallEvent) {
        when (event) {
            PaywallEvent.OnRetryClicked -> resetState()
            is PaywallEvent.OnSubscribe -> onSubscribe(event.sku, event.isAnalyticsViewEvent)
            is PaywallEvent.OnOpenBilling -> {
                // trySend posts from the caller without suspending, instead of launching a
                // coroutine as the other send paths do.
                eventChannel.trySend(PaywallAction.GoToBilling(event.skuId, event.offerId))
            }
            PaywallEvent.OnRefresh -> resetState()
            is PaywallEvent.OnOpenAppStore -> onOpenAppStore(event.buttonName)
            is PaywallEvent.OnRecipeClicked -> onRecipeClicked(event.recipeId, event.rank)
            PaywallEvent.OnProvenRecipesShown -> trackProvenRecipes()
            is PaywallEvent.OnViewCreated -> onLegacyEntry(event.via, event.findMethod)
            // Close and back both produce the same GoBack action.
            PaywallEvent.OnCloseClicked, PaywallEvent.OnBackPressed -> eventChannel.trySend(PaywallAction.GoBack)
        }
    }
}
