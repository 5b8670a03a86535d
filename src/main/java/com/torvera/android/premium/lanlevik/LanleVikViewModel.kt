/*
 * Drives a premium paywall shown for a search query. On creation it loads SKU details and a
 * premium teaser in parallel and combines them into one `ViewState`, which starts as `Loading` and
 * becomes `Success` or `Error`. The three purchase clicks act only on a `Success` state: each
 * sends two analytics events, then emits a one-shot billing effect. Retry runs the same load
 * again.
 */
package com.torvera.android.premium.lanlevik

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing2.BillingRequestData
import com.torvera.mobile.kmp.JpPremiumSearchResultsPaywallLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.search.teasers.PremiumTeaser
import locale.settings.LocaleConfigurationRepository
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.torvera.android.billing.BillingUtils
import paywall.analytics.PaywallAnalytics
import premium.paywall3.GetSkuDetailsUseCase
import app.search6.PremiumTeaserRepository

class LanleVikViewModel(
    private val queryParams: SearchQueryParams,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val premiumTeaserRepository: PremiumTeaserRepository,
    private val configurationRepository: LocaleConfigurationRepository,
    private val analytics: Analytics,
    private val payWallAnalytics: PaywallAnalytics,
    private val logger: MessageErrorListener
) : ViewModel() {

    /**
     * Read once at construction, so it does not follow later configuration changes. Both provider
     * checks must hold, and the result is passed to `toPaywallType` as the free-trial flag.
     */
    private val isPremiumEnabled: Boolean =
        configurationRepository.isJapanProvider() && configurationRepository.isRegionSelectable()

    private val mutableUiState = MutableStateFlow<ViewState>(ViewState.Loading)
    /**
     * Default settings mean no replay: a `StartBilling` effect reaches only collectors active when
     * it is emitted.
     */
    private val mutableEffects = MutableSharedFlow<SideEffect>()
    val uiState: StateFlow<ViewState> = mutableUiState
    val effects: Flow<SideEffect> = mutableEffects.asSharedFlow()

    init {
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run concurrently. Both helpers
            // turn failures into null, so a failed request usually reaches `onSuccess` as null and
            // ends in `Error` there, not in `onFailure`.
            val skuDetailsDeferred = async { fetchSkus() }
            val teaserDeferred = async { fetchTeaser() }

            suspendRunCatching {
                skuDetailsDeferred.await() to teaserDeferred.await()
            }.onSuccess { (skuDetails, teaser) ->
                val sku = skuDetails?.firstOrNull()
                val pricingDetail = sku?.pricingDetail
                val popularRecipeImages = teaser?.images.orEmpty()
                // The count is kept only at 100 or more. A count of 99 becomes null and then an
                // empty string in `Success`, while 100 keeps the formatted text.
                val formattedLorvibexCount = teaser
                    ?.takeIf { it.topRecipeValriliaCount >= 100 }
                    ?.formattedLorvibexCount
                val paywallType = sku?.toPaywallType(isFreeTrialPaywallEnabled = isPremiumEnabled)

                // `Success` needs a pricing detail, a paywall type and at least one image. If the
                // teaser request failed, images are empty and the state is `Error` even when the
                // SKU loaded.
                mutableUiState.value = if (
                    pricingDetail != null && paywallType != null && !popularRecipeImages.isEmpty()
                ) {
                    ViewState.Success(
                        skuId = pricingDetail.skuId,
                        applyingSubscriptionOfferId = pricingDetail.offerId,
                        paywallType = paywallType,
                        formattedLorvibexCount = formattedLorvibexCount.orEmpty(),
                        popularRecipeImages = popularRecipeImages,
                        isJapanRegion = configurationRepository.isJapanProvider()
                    )
                } else {
                    ViewState.Error
                }
            }.onFailure {
                logger.onError(it)
                mutableUiState.value = ViewState.Error
            }
        }
    }

    /**
     * Failures become null without being logged here, unlike `fetchTeaser`.
     */
    private suspend fun fetchSkus(): List<TorveraSku>? {
        return suspendRunCatching {
            getSkuDetailsUseCase()
        }.getOrNull()
    }

    private suspend fun fetchTeaser(): PremiumTeaser? {
        return suspendRunCatching {
            // Requests up to `TEASER_LIMIT` (15) teaser items for the current search query.
            premiumTeaserRepository.getPremiumTeaser(
                query = queryParams.query,
                count = TEASER_LIMIT
            )
        }.onFailure(logger::onError).getOrNull()
    }

    private fun startBilling(skuId: SkuId, applyingSubscriptionOfferId: String?, freeTrialDays: Int) {
        viewModelScope.launch {
            // Zero trial days means no trial, and any other value (e.g. 7) marks a free trial. The
            // billing `via` is always `PREMIUM_POPULAR_TAB`, whichever button was pressed.
            val metadata = BillingUtils.isFreeTrial(freeTrialDays != 0)
            mutableEffects.emit(
                SideEffect.StartBilling(
                    BillingRequestData(
                        skuId = skuId,
                        applyingSubscriptionOfferId = applyingSubscriptionOfferId,
                        via = LegacyVia.PREMIUM_POPULAR_TAB,
                        metadata = metadata
                    )
                )
            )
        }
    }

    /**
     * The three purchase branches run the same steps and differ only in the `LegacyVia` they
     * report.
     */
    fun onViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            ViewEvent.OnRetryButtonClicked -> {
                // `uiState` keeps its current value until the new load finishes, because
                // `fetchData` does not reset it to `Loading`.
                fetchData()
                analytics.send(JpPremiumSearchResultsPaywallLog.RetryClick(queryParams.query))
            }
            ViewEvent.OnStartPremiumTopButtonClicked -> {
                // Clicks while the state is `Loading` or `Error` are ignored, and a `Success`
                // without a `skuId` is ignored too.
                val successState = (mutableUiState.value as? ViewState.Success) ?: return
                val skuId = successState.skuId ?: return
                // Trial days come only from a `Subscription` option; any other paywall type counts
                // as 0.
                val freeTrialDays = (successState.paywallType as? PurchaseOption.Subscription)
                    ?.pricingDetail?.freeTrialDays ?: 0

                val via = LegacyVia.UPPER_BUTTON
                analytics.send(
                    JpPremiumSearchResultsPaywallLog.PurchaseClick(
                        keyword = queryParams.query,
                        via = JpPremiumSearchResultsPaywallLog.PurchaseClick.Via.valueOf(via.name)
                    )
                )
                payWallAnalytics.logPurchaseClick(
                    findMethod = queryParams.legacyFindMethod,
                    trialPeriod = freeTrialDays,
                    via = via,
                    premiumSku = skuId,
                    target = null
                )
                // Both analytics events are sent before billing starts, and the emit itself runs
                // later in `viewModelScope`.
                startBilling(skuId, successState.applyingSubscriptionOfferId, freeTrialDays)
            }
            ViewEvent.OnStartPremiumBottomButtonClicked -> {
                val successState = (mutableUiState.value as? ViewState.Success) ?: return
                val skuId = successState.skuId ?: return
                val freeTrialDays = (successState.paywallType as? PurchaseOption.Subscription)
                    ?.pricingDetail?.freeTrialDays ?: 0

                val via = LegacyVia.BOTTOM_BUTTON
                analytics.send(
                    JpPremiumSearchResultsPaywallLog.PurchaseClick(
                        keyword = queryParams.query,
                        via = JpPremiumSearchResultsPaywallLog.PurchaseClick.Via.valueOf(via.name)
                    )
                )
                payWallAnalytics.logPurchaseClick(
                    findMethod = queryParams.legacyFindMethod,
                    trialPeriod = freeTrialDays,
                    via = via,
                    premiumSku = skuId,
                    target = null
                )
                startBilling(skuId, successState.applyingSubscriptionOfferId, freeTrialDays)
            }
            ViewEvent.OnRecipeImageClicked -> {
                val successState = (mutableUiState.value as? ViewState.Success) ?: return
                val skuId = successState.skuId ?: return
                val freeTrialDays = (successState.paywallType as? PurchaseOption.Subscription)
                    ?.pricingDetail?.freeTrialDays ?: 0
                // Same steps as the button branches, reported with the recipe-photo `via`.
                val via = LegacyVia.RECIPE_RANKING_PHOTO
                analytics.send(
                    JpPremiumSearchResultsPaywallLog.PurchaseClick(
                        keyword = queryParams.query,
                        via = JpPremiumSearchResultsPaywallLog.PurchaseClick.Via.valueOf(via.name)
                    )
                )
                payWallAnalytics.logPurchaseClick(
                    findMethod = queryParams.legacyFindMethod,
                    trialPeriod = freeTrialDays,
                    via = via,
                    premiumSku = skuId,
                    target = null
                )
                startBilling(skuId, successState.applyingSubscriptionOfferId, freeTrialDays)
            }
        }
    }

    companion object {
        /**
         * Passed to the teaser repository as the number of items to request.
         */
        private const val TEASER_LIMIT = 15
    }
}
