/*
 * Answers billing calls inside the process with no Play Store service behind it. The purchases set
 * through the companion are shared by all client instances. Connection, purchase and product
 * queries and the purchase flow answer through the main looper, and every other call answers at
 * once on the caller's thread. No query or flow checks the connection state, whereas the library
 * answers SERVICE_DISCONNECTED to calls made before a connection.
 */
package billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the Play Store's billing service (no Play Store runs on this machine), created by
 * [BillingRepository] in place of `BillingClient.newBuilder(...).build()`. It answers unpaid: the
 * account holds no purchases, a product query lists the products asked for with a base plan that
 * carries no price, and a purchase flow ends cancelled by the user. Only a test's own call to
 * [setPurchases] gives the account purchases, which queries and purchase flows then return.
 */
class LocalBillingClient private constructor(
    private val listener: PurchasesUpdatedListener?
) : BillingClient() {

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        /**
         * The params are ignored and build() checks nothing, so a builder without a listener still
         * builds; the library's build() throws when no listener is set or pending purchases were
         * not enabled.
         */
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build(): BillingClient = LocalBillingClient(listener)
    }

    companion object {
        /** The store account's purchases by product type (subscriptions, in-app products). */
        @Volatile
        private var accountPurchases: Map<String, List<Purchase>> = emptyMap()

        fun newBuilder(context: Context) = Builder()

        /** For tests only: the purchases of a product type the store account holds from now on (none by default). */
        fun setPurchases(purchases: List<Purchase>, productType: String = ProductType.SUBS) {
            accountPurchases = accountPurchases + (productType to purchases)
        }

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
    }

    private val main = Handler(Looper.getMainLooper())
    private var connectionState = ConnectionState.DISCONNECTED

    override fun isReady() = connectionState == ConnectionState.CONNECTED

    override fun getConnectionState() = connectionState

    override fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        // Connects every time, even after endConnection, whereas the library answers a closed
        // client with DEVELOPER_ERROR.
        main.post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
    }

    override fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    override fun isFeatureSupported(feature: String): BillingResult =
        if (feature == FeatureType.SUBSCRIPTIONS) result(BillingResponseCode.OK)
        else result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // zza() is the product type the query was built with
        queryPurchasesAsync(params.zza(), listener)
    }

    override fun queryPurchasesAsync(productType: String, listener: PurchasesResponseListener) {
        val purchases = accountPurchases[productType].orEmpty()
        main.post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases) }
    }

    /**
     * Lists each product asked for (zza() holds the query's products, each with zza() its id and
     * zzb() its type), with one base plan whose pricing phase has no price.
     */
    override fun queryProductDetailsAsync(
        params: QueryProductDetailsParams,
        listener: ProductDetailsResponseListener
    ) {
        val details = (params.zza() as List<*>).map {
            val product = it as QueryProductDetailsParams.Product
            productDetails(product.zza(), product.zzb())
        }
        main.post { listener.onProductDetailsResponse(result(BillingResponseCode.OK), details) }
    }

    private fun productDetails(productId: String, productType: String): ProductDetails {
        val json = JSONObject()
            .put("productId", productId)
            .put("type", productType)
            .put("title", productId)
            .put("name", productId)
            .put("description", "")
        if (productType == ProductType.SUBS) {
            val unpriced = JSONObject()
                .put("formattedPrice", "")
                .put("priceAmountMicros", 0L)
                .put("priceCurrencyCode", "")
                .put("billingPeriod", "P1M")
                .put("billingCycleCount", 0)
                .put("recurrenceMode", 1)
            json.put(
                "subscriptionOfferDetails", JSONArray().put(
                    JSONObject()
                        .put("basePlanId", productId)
                        .put("offerIdToken", "local-$productId")
                        .put("pricingPhases", JSONArray().put(unpriced))
                        .put("offerTags", JSONArray())
                )
            )
        }
        // ProductDetails is built by the library from the store's JSON; its constructor is not public
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(json.toString())
    }

    /**
     * No store sheet opens: the flow ends at once, cancelled by the user, unless a test has given
     * the account purchases, which it then reports as bought.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // Every product type's purchases are reported, whatever product the params name: with
        // subscriptions and in-app purchases both set, the listener gets both lists joined.
        val purchases = accountPurchases.values.flatten()
        main.post {
            if (purchases.isEmpty()) {
                listener?.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No Play Store on this device"), null)
            } else {
                listener?.onPurchasesUpdated(result(BillingResponseCode.OK), purchases.toMutableList())
            }
        }
        return result(BillingResponseCode.OK)
    }

    /**
     * This and consumeAsync answer ITEM_NOT_OWNED even for purchases given through setPurchases.
     */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), "")

    override fun showAlternativeBillingOnlyInformationDialog(
        activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener
    ) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showExternalOfferInformationDialog(
        activity: Activity, listener: ExternalOfferInformationDialogListener
    ) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showInAppMessages(
        activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener
    ) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))

    /**
     * Empty even when setPurchases has filled the account.
     */
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())

    override fun queryPurchaseHistoryAsync(productType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())

    @Suppress("DEPRECATION")
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)
}
