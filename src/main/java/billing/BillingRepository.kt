/*
 * Wraps the Play Billing client so callers can connect, query subscription purchases and product
 * details as suspend calls, and start purchase flows. Connection callbacks, purchase updates and
 * launch failures are all turned into BillingResult values on one shared flow. purchaseEventFlow
 * exposes that flow, and requireBillingServiceConnection also reads it to learn how a connection
 * attempt ended. Purchase queries bridge the callback API to coroutines through one stored
 * continuation guarded by lock. Each public suspend query first makes sure the client is
 * connected, then runs its request.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingResult as PlayBillingResult
import com.android.billingclient.api.queryProductDetails
import com.torvera.android.premiumbilling.data.BillingClientException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first

/** 接続されるまでにかかる時間 */
private const val CONNECTION_TIMEOUT_MILLIS = 2000L

/**
 * Wrapper class for the Google Play Billing Library.
 */
class BillingRepository(
    appContext: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob())
) :
    PurchasesResponseListener,
    BillingClientStateListener {

    private val lock = Object()
    /**
     * Continuation of the purchase query being awaited; awaitSubscriptionPurchases sets it, and
     * onQueryPurchasesResponse resumes and clears it, both while holding lock.
     */
    private var pendingContinuation: Continuation<List<Purchase>>? = null

    /**
     * Built on the application context so the client keeps no Activity; pending one-time-product
     * purchases are enabled, and every purchase update is routed to onPurchasesUpdated.
     */
    private val billingClient = LocalBillingClient.newBuilder(appContext.applicationContext)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
        .build()

    private fun onPurchasesUpdated(
        billingResult: PlayBillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // OK becomes PurchasesUpdated; any other code becomes an error carrying the response code
        // and debug message.
        val r: BillingResult = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null purchase list with an OK code is reported as an empty list, so collectors
            // never receive null.
            BillingResult.PurchasesUpdated(purchases ?: emptyList())
        } else {
            BillingResult.BillingClientError(
                BillingClientException(
                    billingResult.responseCode,
                    billingResult.debugMessage,
                )
            )
        }
        // emit is a suspend call and this listener is not, so the emission runs in a coroutine
        // launched on the repository scope.
        coroutineScope.launch {
            _purchaseEvents.emit(r)
        }
    }

    /**
     * Callback for queryPurchasesAsync; it completes the coroutine parked in
     * awaitSubscriptionPurchases with the list on OK, or with a BillingClientException otherwise.
     */
    override fun onQueryPurchasesResponse(
        billingResult: PlayBillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        synchronized(lock) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                pendingContinuation?.resume(purchasesList)
            } else {
                pendingContinuation?.resumeWithException(
                    BillingClientException(
                        billingResult.responseCode,
                        billingResult.debugMessage,
                    )
                )
            }
            // Cleared inside the lock so a later callback with no new query finds null and resumes
            // nothing, since resuming one continuation twice throws.
            pendingContinuation = null
        }
    }

    /**
     * OK is emitted as Idle, which ends the wait in requireBillingServiceConnection without error;
     * any other code is emitted as an error that the wait rethrows.
     */
    override fun onBillingSetupFinished(billingResult: PlayBillingResult) {
        coroutineScope.launch {
            _purchaseEvents.emit(
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    BillingResult.Idle
                } else {
                    BillingResult.BillingClientError(
                        BillingClientException(
                            billingResult.responseCode,
                            billingResult.debugMessage
                        )
                    )
                }
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        coroutineScope.launch {
            _purchaseEvents.emit(BillingResult.Completed)
        }
    }

    /**
     * With no replay, an emission reaches only collectors that are already subscribed when it is
     * made.
     */
    private val _purchaseEvents = MutableSharedFlow<BillingResult>()
    val purchaseEventFlow = _purchaseEvents.asSharedFlow()

    /** BillingClientと接続する。 */
    fun connectToPlayBillingService() {
        // When the client is already ready no callback will come, so Idle is emitted directly to
        // tell collectors the connection is usable.
        if (!billingClient.isReady) {
            billingClient.startConnection(this@BillingRepository)
        } else {
            coroutineScope.launch {
                _purchaseEvents.emit(BillingResult.Idle)
            }
        }
    }

    /**
     * Play Billing Server に接続されるまで待機する。
     *
     * @throws BillingClientException Play Billing Library の接続に失敗
     * @throws TimeoutCancellationException 一定時間経っても接続されなかった
     */
    private suspend fun requireBillingServiceConnection() {
        // Returns at once when already connected; otherwise starts a connection and waits for its
        // result.
        if (!billingClient.isReady) {
            billingClient.startConnection(this@BillingRepository)
            withTimeout(CONNECTION_TIMEOUT_MILLIS) {
                // The first event emitted after the connection starts decides the outcome: an
                // error is rethrown, and any other event counts as connected. withTimeout throws
                // TimeoutCancellationException if nothing arrives within 2000 ms.
                val billingResult = purchaseEventFlow.first()
                if (billingResult is BillingResult.BillingClientError) {
                    throw billingResult.throwable
                }
            }
        }
    }

    /**
     * The continuation is stored under the same lock the callback takes before it is read, so a
     * response that arrives quickly still finds it.
     */
    private suspend fun awaitSubscriptionPurchases(): List<Purchase> =
        suspendCoroutine { cont ->
            synchronized(lock) {
                pendingContinuation = cont
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    this
                )
            }
        }

    private suspend fun querySkuDetails(productIdList: List<String>): List<ProductDetails> {

        // One SUBS product entry per id; the details request uses the coroutine extension, so no
        // callback is needed here.
        val products = productIdList.map {
            Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()

        val productDetailsResult = billingClient.queryProductDetails(
            queryProductDetailsParams
        )

        // A non-OK response is thrown with the requested ids attached, so callers can tell which
        // products failed.
        if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw BillingClientException(
                productDetailsResult.billingResult.responseCode,
                productDetailsResult.billingResult.debugMessage,
                productIdList
            )
        }
        // A null details list from an OK response becomes an empty list.
        return productDetailsResult.productDetailsList ?: emptyList()
    }


    /**
     * 自動更新が無効な商品を返す。
     *
     * @throws [BillingClientException] Play Billing Library の接続に失敗
     * @throws [TimeoutCancellationException] Play Billing Server に接続できなかった
     */
    @Throws(BillingClientException::class)
    suspend fun getCancellingSkuDetails(): ProductDetails? {
        requireBillingServiceConnection()
        // Keeps only purchases with auto-renew switched off and flattens their product ids; for
        // example, a renewing purchase of A plus a cancelled purchase of x and y gives [x, y].
        val skuList =
            awaitSubscriptionPurchases().filter { !it.isAutoRenewing }.flatMap { it.products }
        // Null when no details come back; otherwise the first entry in the returned list.
        return querySkuDetails(skuList).firstOrNull()
    }

    /**
     * アクティブなサブスクリプション商品一覧を返す。
     *
     * @throws [BillingClientException] Play Billing Library の接続に失敗
     * @throws [TimeoutCancellationException] Play Billing Server に接続できなかった
     */
    @Throws(BillingClientException::class)
    suspend fun getPurchases(): List<Purchase> {
        requireBillingServiceConnection()
        // Returns every subscription purchase the query reports, with no filtering.
        return awaitSubscriptionPurchases()
    }

    @Throws(BillingClientException::class)
    suspend fun getSkuDetails(skuList: List<String>): List<ProductDetails> {
        requireBillingServiceConnection()
        return querySkuDetails(skuList)
    }

    /**
     * サブスクリプションの購入に対応している Play ストアか返す。
     */
    fun isSubscriptionSupported(): Boolean =
        billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode ==
                BillingClient.BillingResponseCode.OK

    /**
     * 購入フローを起動する。
     *
     * 起動に失敗した場合、購入結果を取得する [purchaseEventFlow] にエラーを投げるようになっている。
     * また、サービスへの接続を確立するため、このメソッドを呼び出す前に [connectToPlayBillingService] を呼び出す必要がある。
     */
    fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        applyingSubscriptionOfferId: String?,
        currentPurchaseToken: String?,
        userId: String,
    ) {
        // Picks the offer whose id equals the requested one when an id is given, else an offer
        // with a null or empty offerId, else the first offer. For example, requesting "promo"
        // among offers ["trial", null] picks the null-id offer. The result is null when the
        // product lists no subscription offers.
        val offer = productDetails.subscriptionOfferDetails?.let { subscriptionOfferDetails ->
            subscriptionOfferDetails.find { applyingSubscriptionOfferId != null && it.offerId == applyingSubscriptionOfferId }
                ?: subscriptionOfferDetails.find { it.offerId.isNullOrEmpty() }
                ?: subscriptionOfferDetails.firstOrNull()
        }
        val offerToken = offer?.offerToken ?: ""
        val productDetailsParamsList =
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .apply {
                        // The offer token is set only when an offer was found and its token is not
                        // empty.
                        if (offerToken.isNotEmpty()) {
                            setOfferToken(offerToken)
                        }
                    }
                    .build()
            )
        val flowParams = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(userId)
            .setProductDetailsParamsList(productDetailsParamsList)
            .apply {
                // A current purchase token marks this as a change of an existing subscription, so
                // replacement parameters with full-price replacement are attached.
                if (currentPurchaseToken != null) {
                    setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                            .setOldPurchaseToken(currentPurchaseToken)
                            .setSubscriptionReplacementMode(
                                // プランを変更する際の日割り設定
                                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
                            )
                            .build()
                    )
                }
            }
            .build()
        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        // Only a failed launch is reported here, tagged with the product id; the purchase result
        // itself arrives later through onPurchasesUpdated.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            coroutineScope.launch {
                _purchaseEvents.emit(
                    BillingResult.BillingClientError(
                        BillingClientException(
                            billingResult.responseCode,
                            billingResult.debugMessage,
                            listOf(productDetails.productId)
                        )
                    )
                )
            }
        }
    }
}
