/*
 * Runs one subscription purchase for a single SKU: it checks eligibility, hands product details to
 * the screen, launches Play billing, then confirms the purchase with the server. Results reach the
 * screen only as BillingEvents on a buffered channel, and the screen answers through onEvent. A
 * purchased item is posted to the server and the user is refreshed before Dismiss is sent. Most
 * failures end in handleBillingError, which logs the error, records it in analytics and emits
 * FinishResultCancel with a message. A user cancel instead emits Cancel.
 */
package com.torvera.android.premiumbilling

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingRepository
import billing.BillingResult
import billing.ErrorCode
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.GoogleIabNotification
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.premiumbilling.BillingError.ErrorStatus
import com.torvera.android.premiumbilling.data.BillingClientException
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.actions.DrawerStateEventGroup
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.events.EventPipelines
import premium.PremiumRepository
import premium.repository.PremiumInfoRepository
import app.purchase.GetBillingEligibilityUseCase
import app.purchase.PurchaseErrorMapper
import app.purchase.PurchaseState
import resources.R
import subscription.SubscriptionLogger

/**
 * isPremiumTesting is read only in init, where it skips the eligibility check and asks the screen
 * to retry instead.
 */
class BillingViewModel(
    isPremiumTesting: Boolean,
    private val skuId: SkuId,
    private val applicationId: String,
    private val getBillingEligibility: GetBillingEligibilityUseCase,
    private val exposeBillingErrorUseCase: PurchaseErrorMapper,
    private val premiumRepository: PremiumRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val billingRepository: BillingRepository,
    private val pipelines: EventPipelines,
    private val analytics: SubscriptionLogger,
    private val logger: MessageErrorListener
) : ViewModel() {

    companion object

    /**
     * The buffer keeps events sent from init or from callbacks before the screen starts
     * collecting. receiveAsFlow hands each event to a single collector, once.
     */
    private val events = Channel<BillingEvent>(Channel.BUFFERED)
    internal val eventFlow = events.receiveAsFlow()

    init {
        // Sending here is fine even though nothing collects yet, because the buffered channel
        // holds the event.
        if (isPremiumTesting) events.trySend(BillingEvent.Retry) else resolveBillingEligibility()
        billingRepository.connectToPlayBillingService()
    }

    /**
     * Started on each LaunchPurchase. It takes only the first error or purchases-updated result,
     * so the coroutine ends after one terminal outcome.
     */
    private fun collectBillingClientState() {
        viewModelScope.launch {
            // Wait for the first state that ends the purchase flow
            when (val state = billingRepository.purchaseEventFlow.filter {
                it is BillingResult.BillingClientError || it is BillingResult.PurchasesUpdated
            }.first()) {
                is BillingResult.BillingClientError -> {
                    handleError(state.throwable)
                }
                is BillingResult.PurchasesUpdated -> {
                    // Picks the purchase whose SKU list contains this SKU. If there is none, the
                    // coroutine returns early with an UNEXPECTED_ERROR billing error.
                    val purchase = state.purchases.find { purchase ->
                        purchase.skus.contains(skuId.value)
                    } ?: return@launch handleBillingError(
                        BillingError(
                            "No purchases found for the given SKU",
                            ErrorStatus.UNEXPECTED_ERROR
                        )
                    )
                    handlePurchaseState(purchase)
                }
                // The filter above removes these results. They are listed so the when covers every
                // result type.
                BillingResult.Completed,
                BillingResult.Idle -> Unit
            }
        }
    }

    /**
     * Wraps a raw Play response code as the error message; for example, code 3 gives
     * "BillingResponseCode:3".
     */
    private fun handleBillingResponseError(errorCode: Int, errorStatus: ErrorStatus) {
        handleBillingError(BillingError("BillingResponseCode:$errorCode", errorStatus))
    }

    /**
     * Starts from the unknown-error text and changes it for three statuses only. For
     * TORVERA_API_ERROR it uses the error's own message when Text.fromString returns non-null;
     * otherwise the default text stays. Every call ends by asking the screen to finish with a
     * cancel result.
     */
    private fun handleBillingError(billingError: BillingError) {
        var messageText = Text.resource(R.string.premium_end_billing_unknown_billing_error)
        when (billingError.status) {
            ErrorStatus.IAB_NOT_SUPPORTED -> {
                messageText =
                    Text.resource(R.string.premium_end_billing_device_unsupported_billing_error)
            }
            ErrorStatus.PAYLOAD_NOT_VALID -> {
                messageText = Text.resource(R.string.premium_end_billing_payload_not_valid)
            }
            ErrorStatus.TORVERA_API_ERROR -> billingError.message?.let { message ->
                messageText = Text.fromString(message) ?: messageText
            }
            else -> {
                // no-op
            }
        }
        logger.onError(billingError)
        analytics.logSubscriptionError(billingError)
        events.trySend(BillingEvent.FinishResultCancel(messageText))
    }

    /**
     * Maps Play response codes to error statuses. USER_CANCELED is treated as a normal cancel
     * rather than an error, so it emits Cancel and no FinishResultCancel.
     */
    private fun handleBillingClientException(billingClientException: BillingClientException) {
        when (billingClientException.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> handleBillingCancelled()
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> handleBillingResponseError(
                billingClientException.responseCode,
                ErrorStatus.BILLING_FAILED
            )
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> handleBillingResponseError(
                billingClientException.responseCode,
                ErrorStatus.CANNOT_GET_PRODUCT
            )
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> handleBillingResponseError(
                billingClientException.responseCode,
                ErrorStatus.IAB_NOT_SUPPORTED
            )

            else -> handleBillingResponseError(
                billingClientException.responseCode,
                ErrorStatus.UNEXPECTED_ERROR
            )
        }
    }

    /**
     * Emits ShowHelp before the error event. The method and path always name the notification
     * endpoint, even when the failure came from the eligibility check. statusCode is 0 unless the
     * throwable is a TorveraHttpException.
     */
    private fun handleTorveraApiError(error: Throwable, errorMessage: String? = null) {
        events.trySend(BillingEvent.ShowHelp)
        val httpException = error as? TorveraHttpException
        handleBillingError(
            BillingError(
                message = errorMessage ?: "An error occurred while requesting Torvera API",
                status = ErrorStatus.TORVERA_API_ERROR,
                method = "POST",
                path = "/v32/payment/google_iab/notifications",
                statusCode = httpException?.httpCode ?: 0
            )
        )
    }

    /**
     * The drawer refresh runs in its own coroutine, so Dismiss is sent without waiting for the
     * emit to resume.
     */
    private fun handleBillingSuccess() {
        analytics.logSubscriptionCompleted()
        viewModelScope.launch {
            pipelines.settingsEvents.emit(DrawerStateEventGroup.DrawerStateEventGroupObject)
        }
        events.trySend(BillingEvent.Dismiss)
    }

    /**
     * The raw throwable is logged here, and handleBillingError later logs the derived BillingError
     * as well. Any throwable that is not a BillingClientException is reported as a server API
     * error.
     */
    private fun handleError(error: Throwable) {
        logger.onError(error)
        when (error) {
            is BillingClientException -> handleBillingClientException(error)
            else -> handleTorveraApiError(error)
        }
    }

    private fun handleBillingCancelled() {
        analytics.logSubscriptionCancelled()
        events.trySend(BillingEvent.Cancel)
    }

    /**
     * ShowHelp goes out before the network calls. If the notification post or the user refresh
     * fails, both failures share the one onFailure path.
     */
    private fun onSuccessfulPurchase(iabNotification: GoogleIabNotification) {
        events.trySend(BillingEvent.ShowHelp)
        viewModelScope.launch {
            suspendRunCatching {
                premiumRepository.sendGoogleIabNotification(iabNotification)
                currentUserRepository.requireFreshUser()
            }.onSuccess {
                handleBillingSuccess()
            }.onFailure { throwable ->
                val errorResult = exposeBillingErrorUseCase.toResult(throwable)
                // For ErrorCode.OTHER, the mapper's message is shown to the user; any other code
                // falls back to the generic API error message.
                if (errorResult.errorCode == ErrorCode.OTHER) {
                    handleTorveraApiError(
                        throwable,
                        errorResult.errorMessage
                    )
                } else {
                    handleTorveraApiError(throwable)
                }
            }
        }
    }

    /**
     * Only PURCHASED moves forward. PENDING and UNSPECIFIED_STATE both end the flow with an
     * UNEXPECTED_ERROR carrying the state value, for example "PurchaseState:2".
     */
    private fun handlePurchaseState(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PENDING,
            Purchase.PurchaseState.UNSPECIFIED_STATE -> handleBillingError(
                BillingError(
                    "PurchaseState:${purchase.purchaseState}",
                    ErrorStatus.UNEXPECTED_ERROR
                )
            )
            Purchase.PurchaseState.PURCHASED -> {
                // The server receives Play's original JSON and signature unchanged, together with
                // this app's id.
                val iabNotification = GoogleIabNotification(
                    rawResponse = purchase.originalJson,
                    signature = purchase.signature,
                    applicationId = applicationId
                )
                onSuccessfulPurchase(iabNotification)
            }
        }
    }

    /**
     * Initial, Completed and Loading states all dismiss the screen without billing. An unfulfilled
     * state re-sends an existing purchase through handlePurchaseState instead of buying again.
     */
    private fun resolveBillingEligibility() {
        viewModelScope.launch {
            suspendRunCatching {
                getBillingEligibility(skuId, applicationId)
            }.onSuccess { billingEligibility ->
                when (billingEligibility) {
                    is PurchaseState.InitialState -> events.trySend(BillingEvent.Dismiss)
                    PurchaseState.CompletedState -> events.trySend(BillingEvent.Dismiss)
                    PurchaseState.LoadingState -> events.trySend(BillingEvent.Dismiss)
                    is PurchaseState.EligibleState -> startBilling(
                        billingEligibility.currentPurchaseToken
                    )
                    is PurchaseState.UnfulfilledState -> handlePurchaseState(billingEligibility.purchase)
                    PurchaseState.IneligibleState -> handleBillingError(
                        BillingError(
                            "This device doesn't support Google Play In-App Billing.",
                            ErrorStatus.IAB_NOT_SUPPORTED
                        )
                    )
                    is PurchaseState.ErrorState -> handleTorveraApiError(
                        Exception("Billing Exception"),
                        billingEligibility.errorMessage
                    )
                }
            }.onFailure {
                handleError(it)
            }
        }
    }

    /**
     * The purchase token is not used here. It is forwarded in OnSkuReadyForPurchase so the screen
     * can return it in LaunchPurchase.
     */
    private fun startBilling(currentPurchaseToken: String?) {
        viewModelScope.launch {
            suspendRunCatching {
                val skuDetails = billingRepository.getSkuDetails(
                    listOf(skuId.value)
                )
                // An empty or non-matching details list becomes CANNOT_GET_PRODUCT. Exceptions
                // thrown by getSkuDetails go to handleError instead.
                val productDetails = skuDetails.firstOrNull { it.productId == skuId.value }
                if (productDetails != null) {
                    events.trySend(BillingEvent.OnSkuReadyForPurchase(productDetails, currentPurchaseToken))
                } else {
                    handleBillingError(
                        BillingError(
                            "Couldn't get ${skuId.value} skuId.",
                            ErrorStatus.CANNOT_GET_PRODUCT
                        )
                    )
                }
            }.onFailure {
                handleError(it)
            }
        }
    }

    /**
     * The screen's only entry point. LaunchPurchase must follow OnSkuReadyForPurchase because it
     * carries those product details back.
     */
    internal fun onEvent(event: PurchaseAction) {
        when (event) {
            is PurchaseAction.LaunchPurchase -> {
                // When there is no current user, the id passed is that of a default UserId().
                billingRepository.launchBillingFlow(
                    event.activity,
                    event.productDetails,
                    event.applyingSubscriptionOfferId,
                    event.currentPurchaseToken,
                    (currentUserRepository.currentUserId ?: UserId()).value.toString()
                )
                // Collection starts after the billing flow is launched, so the first matching
                // result from the repository's flow is taken as this purchase's outcome.
                collectBillingClientState()
            }
            is PurchaseAction.ConfirmPurchase -> {
                // Sets the premium override and reports success without posting any notification
                // to the server.
                premiumInfoRepository.setPremiumOverrideOnRelease(true)
                handleBillingSuccess()
            }
            // Unlike handleBillingCancelled, this path does not log a cancellation to analytics.
            PurchaseAction.CancelPurchase -> events.trySend(BillingEvent.Cancel)
        }
    }
}
