/*
 * Drives a subscription purchase screen as a lifecycle observer. On create it either runs a debug
 * dialog, or checks billing support, fetches the user and, for a user who is not premium, wires
 * the view's product, purchase, cancel and error streams. A purchase is posted to the repository
 * and the user is fetched again, ending with RESULT_OK or an error. Most errors go through
 * handleBillingError, which shows a message, logs the error and ends with RESULT_CANCELED.
 * Subscriptions added to disposables are ended on destroy.
 */
package com.sellevik.android.recipe.search.billing

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.torvera.premium_service.R
import com.sellevik.android.recipe.search.Event
import com.sellevik.android.recipe.search.puree.logs.SearchLogEvent
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class BillingPresenter(
  private val view: View2,
  private val repository: SearchRepository
) : LifecycleObserver {
  /**
   * Holds the subscriptions added with addTo, and all of them are disposed together in onDestroy.
   */
  private val disposables = CompositeDisposable()

  /**
   * The messages become BillingError details, and the event names tag the SearchLogEvent entries
   * for cancel, completion and error.
   */
  companion object {
    val unsupportedDeviceMessage = "This device doesn't support Google Play In-App Billing."
    val apiErrorMessage = "An error occurred while requesting Savorly API"
    val payloadInvalidMessage =
      "Payload validation failed. Payload may be re-used or the user has already subscribed in other provider."
    val cancelledEventName = "subscription.cancelled"
    val completedEventName = "subscription.completed"
    val errorEventName = "subscription.error"
  }

  /**
   * The screen side emits products, purchases, cancels and errors as streams, and it receives
   * Activity result codes through showResultCode and showErrorResult.
   */
  interface View2 {
    fun showResultCode(code: Int)
    fun showErrorResult(code: Int, error: BillingError)
    fun showProductPurchase(product: InAppProduct, purchaseToken: String)
    fun showMessageResource(messageResId: Int)
    fun observeDebugDialog(): Observable<Boolean>
    fun observeProducts(): Observable<InAppProduct>
    fun observePurchaseInfo(): Observable<PurchaseInfo>
    fun observeUserCancels(): Observable<Unit>
    fun observeErrors(): Observable<BillingError>
    fun getBillingClient(): BillingClient?
    fun getStoredPurchases(): Map<String, PurchaseInfo>
    fun connectBilling()
    fun startBilling()
    fun hideLoading()
    fun showApiError()
    fun isBillingSupported(): Boolean
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    // Debug mode skips billing and the network. True from the dialog resets subscription state and
    // reports RESULT_OK, and false reports RESULT_CANCELED.
    if (repository.isDebugMode) {
      view.observeDebugDialog()
        .subscribe {
          if (it) {
            repository.resetSubscriptionState()
            view.showResultCode(Activity.RESULT_OK)
          } else {
            view.showResultCode(Activity.RESULT_CANCELED)
          }
        }
        .addTo(disposables)
    } else {
      if (!view.isBillingSupported()) {
        handleBillingError(
          BillingError(
            BillingError.Status.IAB_NOT_SUPPORTED,
            unsupportedDeviceMessage
          )
        )
      } else {
        // An already premium user ends with RESULT_OK without reaching setUpBilling, so no product
        // streams are wired for that user.
        view.connectBilling()
        repository.getMeFromNetwork()
          .subscribe {
            view.hideLoading()
            if (it.isSuccessful && it.body != null) {
              if (it.body!!.isPremium) {
                view.showResultCode(Activity.RESULT_OK)
              } else {
                setUpBilling()
              }
            } else {
              // A failed response or a null body is reported with the method, path and HTTP code.
              // For example, user id 42 gives the path /42/me/user.
              handleBillingError(
                BillingError(
                  BillingError.Status.TORVERA_API_ERROR,
                  apiErrorMessage,
                  "GET",
                  "/${repository.getUserId()}/me/user",
                  it.code
                )
              )
            }
          }
          .addTo(disposables)
      }
    }
  }

  private fun setUpBilling() {
    // These are lazy, so the view is read on the first product emission rather than at setup, and
    // the value is kept for every later emission.
    val productExist by lazy { view.getBillingClient() != null }
    val userIsAlreadySubscribed by lazy { !view.getStoredPurchases().isEmpty() }
    // This is a plain lambda and not lazy, so it re-reads the stored purchases on each call to
    // look for a payload matching the user id.
    val thereIsStoredPurchaseInfo = { userId: String ->
      view.getStoredPurchases().values.firstOrNull { p ->
        p.matchesPayload(userId)
      } != null
    }

    // Shared product stream: every branch below subscribes before connect() is called
    val onBillingInitializedConnectable =
      view.observeProducts().publish()

    // With no billing client, each product is reported as CANNOT_GET_PRODUCT with its id in the
    // detail. It goes straight to showErrorResult, so handleBillingError does not log it.
    onBillingInitializedConnectable
      .filter { !productExist }
      .subscribe {
        val errorMessage = "Couldn't get ${it.productId}. Wrong product id could be given."
        view.showErrorResult(
          Activity.RESULT_CANCELED,
          BillingError(
            BillingError.Status.CANNOT_GET_PRODUCT,
            errorMessage
          )
        )
      }

    // When stored purchases exist, the user is refreshed and the first purchase whose payload
    // matches the user id is verified again. The next branch has the same first filter, so
    // refreshUser runs once per branch for each product.
    onBillingInitializedConnectable
      .filter { productExist && userIsAlreadySubscribed }
      .flatMap { repository.refreshUser() }
      .filter { (userId) -> thereIsStoredPurchaseInfo.invoke(userId) }
      .flatMap { (userId) ->
        verifyPurchase(
          view.getStoredPurchases().values.first { p ->
            p.matchesPayload(userId)
          }
        )
      }
      .subscribe { }

    // When stored purchases exist but none matches this user's payload, the result is
    // PAYLOAD_NOT_VALID, shown without the logging done in handleBillingError.
    onBillingInitializedConnectable
      .filter { productExist && userIsAlreadySubscribed }
      .flatMap { repository.refreshUser() }
      .filter { (userId) -> !thereIsStoredPurchaseInfo.invoke(userId) }
      .subscribe {
        view.showErrorResult(
          Activity.RESULT_CANCELED,
          BillingError(
            BillingError.Status.PAYLOAD_NOT_VALID,
            payloadInvalidMessage
          )
        )
      }

    // When there are no stored purchases, the product is paired with the refreshed user's
    // purchaseToken to start a new purchase.
    onBillingInitializedConnectable
      .filter { productExist && !userIsAlreadySubscribed }
      .flatMap { product ->
        repository.refreshUser().map {
          Pair(product, it)
        }
      }
      .subscribe { (product, user) ->
        view.showProductPurchase(product, user.purchaseToken)
      }

    (onBillingInitializedConnectable.connect()).addTo(disposables)

    // Results are handled inside verifyPurchase, so the subscriber has nothing to do.
    view.observePurchaseInfo()
      .flatMap { verifyPurchase(it) }
      .subscribe { }
      .addTo(disposables)

    // The user is refreshed first so that both cancel events record the current premium flag.
    view.observeUserCancels()
      .flatMap { repository.refreshUser() }
      .subscribe {
        repository.logEvent(SearchLogEvent(cancelledEventName, it.isPremium))
        repository.logEvent(Event.SUBSCRIPTION_CANCELLED.putPremium(it.isPremium))
        view.showResultCode(Activity.RESULT_CANCELED)
      }
      .addTo(disposables)

    view.observeErrors()
      .subscribe {
        handleBillingError(it)
      }.addTo(disposables)

    // This is called last, after every stream above is subscribed and the product stream is
    // connected.
    view.startBilling()
  }

  /**
   * Connects billing and posts the purchase. A failed post is reported and filtered out, so the
   * user fetch never runs. Unit is emitted only after a successful post and fetch, whether or not
   * the fetch has a body.
   */
  private fun verifyPurchase(purchaseInfo: PurchaseInfo): Observable<Unit> {
    return Observable.fromCallable { view.connectBilling() }
      .flatMap {
        repository.postPurchase(purchaseInfo)
      }
      .filter {
        if (!it.isSuccessful) {
          view.hideLoading()
          handleBillingError(
            BillingError(
              BillingError.Status.TORVERA_API_ERROR,
              apiErrorMessage,
              "POST",
              "/${repository.getUserId()}/payment/google_iab/notifications",
              it.code
            )
          )
          false
        } else {
          true
        }
      }
      .flatMap { repository.getMeFromNetwork() }
      .doOnNext {
        view.hideLoading()
        // A null body is treated as an API error on the user path, even though the purchase post
        // succeeded.
        if (it.body != null) {
          repository.logEvent(SearchLogEvent(completedEventName, it.body!!.isPremium))
          repository.logEvent(Event.SUBSCRIPTION_COMPLETED.putPremium(it.body!!.isPremium))
          view.showResultCode(Activity.RESULT_OK)
        } else {
          handleBillingError(
            BillingError(
              BillingError.Status.TORVERA_API_ERROR,
              apiErrorMessage,
              "GET",
              "/${repository.getUserId()}/me/user",
              it.code
            )
          )
        }
      }
      .map { Unit }
  }

  /**
   * TORVERA_API_ERROR uses showApiError, and statuses without their own branch, such as
   * CANNOT_GET_PRODUCT, get the generic message. Then the error, a SearchLogEvent with status and
   * codes, and a status event are logged, and the flow always ends with RESULT_CANCELED.
   */
  private fun handleBillingError(error: BillingError) {
    when (error.status) {
      BillingError.Status.IAB_NOT_SUPPORTED -> {
        view.showMessageResource(R.string.subscription_error_in_app_billing_not_supported)
      }
      BillingError.Status.PAYLOAD_NOT_VALID -> {
        view.showMessageResource(R.string.subscription_error_payload_not_valid)
      }
      BillingError.Status.TORVERA_API_ERROR -> {
        view.showApiError()
      }
      else -> {
        view.showMessageResource(R.string.subscription_error)
      }
    }

    repository.logError(error)
    repository.logEvent(
      SearchLogEvent(errorEventName,
        null,
        error_status = error.status.name,
        error_code = error.errorCode,
        error_detail = error.errorDetail,
        response_code = error.responseCode)
    )
    repository.logEvent(
      Event.SUBSCRIPTION_ERROR.putMessage(error.status.name)
    )
    view.showErrorResult(Activity.RESULT_CANCELED, error)
  }

  /**
   * This also disposes the product stream's connection, which was added to disposables in
   * setUpBilling.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    disposables.dispose()
  }

}
