/*
 * Connects to the store's billing service on creation, loads the account's owned in-app purchases
 * into a map keyed by product id, and only then calls onBillingInitialized. startPurchase fetches
 * the product's store details, records the product as productOnSale and opens the purchase sheet.
 * onPurchasesUpdated, which handleResult also feeds, matches the outcome to that product, stores
 * it and verifies it through queryPurchase before calling onProductPurchased. Failures reach the
 * listener as a C2CBillingError, and release ends pending verifications and the connection.
 */
package com.torvera.android.premium.c2c

import android.app.Activity
import android.content.Intent
import billing.LocalBillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.torvera.android.entity.C2CInAppProduct
import com.torvera.android.entity.PurchaseInfo
import com.torvera.android.entity.premium.GoogleIabNotification
import com.torvera.android.networkcontract.TorveraHttpException
import com.torvera.android.premium.billing.PurchaseReceipt
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import premium.PremiumRepository

/**
 * The legacy in-app billing client of the single-recipe purchase, over the app's Play Billing
 * client (on this machine the stand-in `billing.LocalBillingClient`, which answers unpaid). Once
 * connected it holds the store account's in-app purchases by product id and tells the listener
 * that billing is ready; a purchase is verified with the API before it is reported.
 */
class BillingClient(private val activity: Activity, private val listener: Listener) : PurchasesUpdatedListener {

    interface Listener {
        fun onBillingInitialized()
        fun onProductPurchased(purchaseInfo: PurchaseInfo)
        fun onPurchaseCanceled()
        fun onBillingError(error: C2CBillingError)
    }

    /**
     * Registers this object as the purchases-updated listener, so purchase sheet results come back
     * through onPurchasesUpdated.
     */
    private val client = LocalBillingClient.newBuilder(activity.applicationContext)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .setListener(this)
        .build()
    /**
     * This repository is fetched from Koin's global container at construction, so Koin must be
     * started before this class is created.
     */
    private val premiumRepository: PremiumRepository = GlobalContext.get().get()
    private val verifications = CompositeDisposable()
    /**
     * Null means billing is not initialized yet; after that, a product id with no entry means the
     * account does not own it.
     */
    private var purchases: Map<String, PurchaseInfo>? = null
    /**
     * This is set only once store details are found in startPurchase, so a purchase result
     * arriving earlier is reported as an error.
     */
    private var productOnSale: C2CInAppProduct? = null

    init {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingResponseCode.OK) {
                    listener.onBillingError(billingFailed(result))
                    return
                }
                val query = QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()
                client.queryPurchasesAsync(query) { queried, owned ->
                    if (queried.responseCode != BillingResponseCode.OK) {
                        listener.onBillingError(billingFailed(queried))
                    } else {
                        // A purchase can cover several products, so each of its product ids
                        // becomes its own entry pointing at that purchase. If two purchases name
                        // the same id, the later one in the list wins.
                        purchases = owned.flatMap { purchase -> purchase.products.map { it to purchase.toPurchaseInfo() } }.toMap()
                        listener.onBillingInitialized()
                    }
                }
            }

            override fun onBillingServiceDisconnected() = Unit
        })
    }

    /** The store account's in-app purchases by product id; null until billing is initialized. */
    fun getPurchases(): Map<String, PurchaseInfo>? = purchases

    /** Opens the store's purchase sheet for [product], bought for the user [userId] (its payload). */
    fun startPurchase(activity: Activity, product: C2CInAppProduct, userId: String) {
        val storeProduct = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(product.productId).setProductType(ProductType.INAPP).build()
        val query = QueryProductDetailsParams.newBuilder().setProductList(listOf(storeProduct)).build()
        client.queryProductDetailsAsync(query) { result, details ->
            val productDetails = details.firstOrNull()
            // An OK response with an empty detail list also counts as a missing product, and
            // productOnSale is then left unchanged.
            if (result.responseCode != BillingResponseCode.OK || productDetails == null) {
                listener.onBillingError(C2CBillingError("Couldn't get ${product.productId}.", C2CBillingError.Status.CANNOT_GET_PRODUCT, "", "", 0))
                return@queryProductDetailsAsync
            }
            productOnSale = product
            // The user's id goes into the account identifier field, which toPurchaseInfo later
            // reads back as the payload that is compared with the signed-in user.
            val params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()))
                .setObfuscatedAccountId(userId)
                .build()
            val launched = client.launchBillingFlow(activity, params)
            if (launched.responseCode != BillingResponseCode.OK) listener.onBillingError(billingFailed(launched))
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, bought: MutableList<Purchase>?) {
        val product = productOnSale
        when (result.responseCode) {
            BillingResponseCode.OK -> {
                // Picks the first returned purchase whose products include the product on sale;
                // purchases of other products are ignored.
                val purchase = bought.orEmpty().firstOrNull { product != null && product.productId in it.products }
                if (product == null || purchase == null) {
                    listener.onBillingError(C2CBillingError("The store reported no purchase of the product", C2CBillingError.Status.BILLING_FAILED, "", "", 0))
                    return
                }
                // The map is updated before verification because queryPurchase reads the purchase
                // from it. A null map becomes a one-entry map.
                purchases = purchases.orEmpty() + (product.productId to purchase.toPurchaseInfo())
                // The subscription is kept in verifications so that release can dispose it.
                verifications.add(queryPurchase(product).subscribe(
                    { listener.onProductPurchased(it.purchaseInfo) },
                    { listener.onBillingError(apiError(it)) }
                ))
            }
            BillingResponseCode.USER_CANCELED -> listener.onPurchaseCanceled()
            else -> listener.onBillingError(billingFailed(result))
        }
    }

    /**
     * The store's purchase of [product], verified with the API (the purchase data and signature
     * sent as a Google IAB notification); fails when the account holds none or the API refuses it.
     */
    fun queryPurchase(product: C2CInAppProduct): Single<PurchaseReceipt> {
        // This is read when the Single is built, not when it runs, so a purchase added to the map
        // later is not seen by this Single.
        val purchase = purchases?.get(product.productId)
        return Single.fromCallable {
            if (purchase == null) {
                throw C2CBillingError("No purchase of ${product.productId}", C2CBillingError.Status.BILLING_FAILED, "", "", 0)
            }
            // Blocks the io thread until the suspend call returns. Any exception it throws fails
            // the Single, and no receipt is produced.
            runBlocking {
                premiumRepository.sendGoogleIabNotification(
                    GoogleIabNotification(purchase.purchaseData, purchase.signature, activity.packageName)
                )
            }
            PurchaseReceipt(product.productId, purchase)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** A purchase sheet's result in the older form: the store's response code, purchase data and signature. */
    fun handleResult(data: Intent?) {
        // A missing intent or a missing code counts as ERROR, which onPurchasesUpdated reports as
        // a billing failure.
        val code = data?.getIntExtra("RESPONSE_CODE", BillingResponseCode.ERROR) ?: BillingResponseCode.ERROR
        val purchaseData = data?.getStringExtra("INAPP_PURCHASE_DATA")
        val signature = data?.getStringExtra("INAPP_DATA_SIGNATURE")
        // A purchase is built only when both data and signature are present; otherwise even an OK
        // code ends in the no-purchase error.
        val bought = if (purchaseData != null && signature != null) mutableListOf(Purchase(purchaseData, signature)) else null
        onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), bought)
    }

    fun release() {
        // After dispose, pending verifications call no listener, and any later add to
        // verifications is disposed at once.
        verifications.dispose()
        client.endConnection()
    }

    private fun Purchase.toPurchaseInfo() =
        PurchaseInfo(originalJson, signature, accountIdentifiers?.obfuscatedAccountId ?: "")

    private fun billingFailed(result: BillingResult) =
        C2CBillingError(result.debugMessage, C2CBillingError.Status.BILLING_FAILED, "", "", 0)

    /**
     * A TorveraHttpException with httpCode 500 becomes a TORVERA_API_ERROR with code 500 for the
     * notification endpoint, while any other non-billing throwable gets code 0.
     */
    companion object {
        /** A failed verification as the API error the screen reports (a store error stays as it is). */
        @JvmStatic
        fun apiError(error: Throwable): C2CBillingError = error as? C2CBillingError
            ?: C2CBillingError(
                C2CBillingPresenter.readApiErrorMessage(), C2CBillingError.Status.TORVERA_API_ERROR,
                "POST", "/v32/payment/google_iab/notifications", (error as? TorveraHttpException)?.httpCode ?: 0
            )
    }
}
