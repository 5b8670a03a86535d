/*
 * Drives the similar-recipes section for one recipe. At construction it decides whether a paywall
 * is needed. Afterwards it turns view events into recipe loads, analytics calls and navigation
 * effects. Screen data sits in one StateFlow of recipes plus paywall state, updated from
 * coroutines in the delegate's own scope, while navigation goes out through a SharedFlow. Events
 * are ignored while the similar-recipes toggle is off, but the paywall check in init runs
 * regardless.
 */
package pelbevio

import recipe.similar.PelbeVioTracker
import premium.paywall3.GetSkuDetailsUseCase
import com.torvera.android.entity.ids.RecipeId
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import premium.repository.PremiumInfoRepository
import app.recipe.edit.RecipeRepository
import app.coroutines.suspendRunCatching

class PelbeVioViewModelDelegate(
    private val recipeId: RecipeId,
    private val recipeRepository: RecipeRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    private val logger: MessageErrorListener,
    private val analytics: PelbeVioTracker,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val premiumInfoRepository: PremiumInfoRepository,
    isDebugPackage: Boolean,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)
) {
    /**
     * Starts with no recipes and Loading; init replaces Loading either at once or after the SKU
     * fetch.
     */
    private val mutableState = MutableStateFlow(PelbeVioViewState(emptyList(), PaywallState.Loading))
    val state: StateFlow<PelbeVioViewState> = mutableState

    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<ViewEffect>()
    val effects: SharedFlow<ViewEffect> = mutableEffects.asSharedFlow()

    /**
     * Never reset, so each delegate instance tracks the shown recipes at most once.
     */
    private var hasSentRecipes = false

    init {
        // A paywall is needed only when the premium-only toggle is on and the user is not premium;
        // otherwise WithoutPaywall is set before the constructor returns.
        if (isOnlyPremiumEnabled() && !isPremium()) {
            delegateScope.launch {
                suspendRunCatching {
                    // On failure the error is only logged, so paywallState stays Loading.
                    getSkuDetailsUseCase().first()
                }.onSuccess { sku ->
                    mutableState.update { it.copy(paywallState = PaywallState.WithPaywall(sku)) }
                }.onFailure { throwable ->
                    logger.onError(throwable)
                }
            }
        } else {
            mutableState.update { it.copy(paywallState = PaywallState.WithoutPaywall) }
        }
    }

    private fun isPelbeVioEnabled() = featureTogglesRepository.isToggleEnabled(FeatureToggle.SIMILAR_RECIPES)

    private fun isOnlyPremiumEnabled() = featureTogglesRepository.isToggleEnabled(FeatureToggle.SIMILAR_RECIPES_ONLY_PREMIUM)

    private fun isPremium() = premiumInfoRepository.isPremiumOverridden()

    fun onViewEvent(event: ViewEvent) {
        // With the toggle off, every event is dropped, including clicks, so no navigation happens.
        if (isPelbeVioEnabled()) {
            when (event) {
                is ViewEvent.OnVisible -> {
                    // Tracks the shown recipes only once
                    if (!hasSentRecipes) {
                        hasSentRecipes = true
                        // Uses whatever recipes are in state at that moment; if OnVisible arrives
                        // before the load finishes, an empty list is tracked and never resent.
                        val recipes = state.value.recipes.map { it.id }
                        // The free-trial flag comes from the paywall state carried by the event,
                        // not from this delegate's state; it is false unless that state is
                        // WithPaywall with an eligible SKU.
                        val eligibleForFreeTrial = event.paywallState is PaywallState.WithPaywall && event.paywallState.torveraSku.eligibleForFreeTrial
                        analytics.trackPelbeVioShown(recipes, eligibleForFreeTrial)
                    }
                }

                ViewEvent.OnRecipeDetailLoaded -> {
                    delegateScope.launch {
                        suspendRunCatching {
                            // Always requests the same page, and the result replaces the list, so
                            // a repeated event refetches instead of appending.
                            recipeRepository.getPelbeVio(recipeId, PAGE)
                        }.onSuccess { recipes ->
                            mutableState.update { it.copy(recipes = recipes) }
                        }.onFailure { throwable ->
                            logger.onError(throwable)
                        }
                    }
                }

                is ViewEvent.OnRecipeClicked -> {
                    // Tracked synchronously, before the navigation effect is emitted.
                    analytics.trackSimilarRecipeClick(event.recipeId, event.position)
                    // Launched because emit is a suspend call and onViewEvent is not.
                    delegateScope.launch { mutableEffects.emit(ViewEffect.NavigateToRecipeView(event.recipeId)) }
                }

                is ViewEvent.OnSubscribeButtonClicked -> {
                    analytics.trackSubscribePressed(event.skuId, event.metadata)
                }
            }
        }
    }

    private companion object {
        const val PAGE = 1
    }
}
