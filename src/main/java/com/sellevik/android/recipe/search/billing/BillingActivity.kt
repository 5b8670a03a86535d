/*
 * Runs one in-app purchase for a product that arrives as JSON in the launching intent, and returns
 * the outcome to the caller as an activity result. The presenter built in onCreate drives the flow
 * through the View2 methods, and the activity reports billing events back to it by pushing them
 * into four subjects that the presenter observes. Calls that go through billingHelper do nothing,
 * or return null or an empty map, until startBilling has created the helper. The activity ends
 * when showResultCode or showErrorResult sets a result and finishes.
 */
package com.sellevik.android.recipe.search.billing

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.torvera.premium_service.R
import com.google.gson.reflect.TypeToken
import com.sellevik.android.recipe.search.data.JsonConverter
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.utils.LocaleContextWrapper
import com.sellevik.android.recipe.search.views.helpers.LoadingDialog
import com.sellevik.android.recipe.search.views.helpers.Toaster
import com.sellevik.android.recipe.search.views.dialogs.builder.DialogBuilder
import io.reactivex.j
import io.reactivex.subjects.PublishSubject

class BillingActivity : AppCompatActivity(), BillingPresenter.View2 {

  companion object {
    private var productKey = "productKey"

    private fun getProductKeyName() = productKey

    /**
     * Serializes the product under productKey and starts the activity with request code 11, so the
     * caller gets the result code in onActivityResult for that code.
     */
    fun start(activity: Activity, product: InAppProduct) {
      val intent = Intent(activity, BillingActivity::class.java)
      // A newly built Intent has no extras, so this normally takes the fresh Bundle branch.
      val bundle = intent.extras ?: Bundle()
      bundle.putString(getProductKeyName(), JsonConverter.toJson(product, InAppProductTypeToken().type))
      intent.putExtras(bundle)
      activity.startActivityForResult(intent, 11)
    }

    private class ProductTypeToken : TypeToken<InAppProduct>()
    private class BillingErrorTypeToken : TypeToken<BillingError>()

    private class InAppProductTypeToken : TypeToken<InAppProduct>()
  }

  // The product is passed as JSON in the intent extras; it must be present.
  private val productDelegate = lazy {
    val key = getProductKeyName()
    intent.extras?.let { JsonConverter.fromJson<InAppProduct>(it.getString(key), ProductTypeToken().type) }!!
  }

  private fun requireProduct() = productDelegate.value

  /**
   * Stays null until startBilling runs.
   */
  private var billingHelper: BillingHelper? = null

  private val progressDialog = LoadingDialog()

  // Define subjects and use them to expose the signals.
  private val productSubject: PublishSubject<InAppProduct> = PublishSubject.create<InAppProduct>()
  private val productSignals: j<InAppProduct> = productSubject.j()
  override fun observeProducts() = productSignals

  private val purchaseSubject: PublishSubject<PurchaseInfo> = PublishSubject.create<PurchaseInfo>()
  private val purchaseSignals: j<PurchaseInfo> = purchaseSubject.j()
  override fun observePurchaseInfo() = purchaseSignals

  private val cancelSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
  private val cancelSignals: j<Unit> = cancelSubject.j()
  override fun observeUserCancels() = cancelSignals

  private val errorSubject: PublishSubject<BillingError> = PublishSubject.create<BillingError>()
  private val errorSignals: j<BillingError> = errorSubject.j()
  override fun observeErrors() = errorSignals

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_billing)

    // The presenter is not kept in a field; registering it as a lifecycle observer lets it follow
    // this activity's lifecycle events.
    val presenter  = BillingPresenter(this, BillingRepository())
    lifecycle.addObserver(presenter)
  }

  /**
   * Returns null while billingHelper has not been created.
   */
  override fun getBillingClient() = billingHelper?.createClient(requireProduct())

  /**
   * Falls back to an empty map when there is no helper yet.
   */
  override fun getStoredPurchases() = billingHelper?.storedPurchases() ?: mapOf()

  override fun showProductPurchase(product: InAppProduct, userId: String) {
    billingHelper?.launchPurchase(this, product, userId)
  }

  override fun showResultCode(resultCode: Int) {
      setResult(resultCode)
      finish()
  }

  /**
   * The caller must read the serialized BillingError back from the result intent under the
   * "billingErrorKey" key.
   */
  override fun showErrorResult(resultCode: Int, billingError: BillingError) {
    val intent = Intent()
    val bundle = intent.extras ?: Bundle()
    val json = JsonConverter.toJson(billingError, BillingErrorTypeToken().type)
    bundle.putString("billingErrorKey", json)
    intent.putExtras(bundle)

    setResult(resultCode, intent)
    finish()
  }

  override fun connectBilling() {
    progressDialog.show(this, R.string.loading)
  }

  override fun hideLoading() {
    progressDialog.dismiss()
  }

  override fun showMessageResource(messageId: Int) {
    Toaster.show(this, messageId)
  }

  override fun showDefaultError() {
    Toaster.show(this, ErrorMessages.message(this))
  }

  /**
   * Billing counts as supported when at least one installed service resolves the bind action; zero
   * matches gives false.
   */
  override fun isBillingSupported(): Boolean {
    val iabIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
    val services = packageManager.queryIntentServices(iabIntent, 0)
    if (services.size > 0) {
      return true
    }

    return false
  }

  /**
   * Each listener callback is forwarded to its matching subject, and onDisconnected emits nothing.
   * A PublishSubject only delivers to observers subscribed at the time of emission, so the
   * presenter must subscribe before events arrive.
   */
  override fun startBilling() {
    billingHelper = BillingHelper(this, object : BillingListener {
      override fun onConnected() {
        // The connection event sends the product from the intent, so the presenter receives the
        // product only after the client has connected.
        productSubject.onNext(requireProduct())
      }

      override fun onDisconnected() {
      }

      override fun onPurchaseFinished(purchaseInfo: PurchaseInfo) {
        purchaseSubject.onNext(purchaseInfo)
      }

      override fun onCancelled() {
        cancelSubject.onNext(Unit)
      }

      override fun onError(billingError: BillingError) {
        errorSubject.onNext(billingError)
      }
    })
  }

  /**
   * Each call makes a new subject and dialog. The positive button emits true and the negative
   * button emits false, and because the dialog cannot be cancelled, the only emissions come from
   * the buttons.
   */
  override fun observeDebugDialog(): j<Boolean> {
    val subject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    DialogBuilder(this)
        .setMessage(getString(R.string.dialog_dummy_premium_service))
        .setPositiveButton(R.string.subscribe, PositiveClickListener(subject))
        .setNegativeButton(R.string.cancel, NegativeClickListener(subject))
        .setCancelable(false)
        .create()
        .show()

    return subject
  }

  public override fun onDestroy() {
    // The helper is released before the framework tears the activity down.
    billingHelper?.dispose()
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request code 12 sends the returned data to the helper. Any other code, such as 11, is
    // reported as a user cancel whatever the resultCode is.
    when (requestCode) {
      12 ->
        billingHelper?.handleActivityResult(data)
      else ->
        cancelSubject.onNext(Unit)
    }
  }

  private class PositiveClickListener(private val subject: PublishSubject<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
      di.dismiss()
      subject.onNext(true)
    }
  }

  private class NegativeClickListener(private val subject: PublishSubject<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
      di.dismiss()
      subject.onNext(false)
    }
  }

  /**
   * The base context is wrapped before it is attached, so resources resolve with the wrapped
   * locale.
   */
  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(LocaleContextWrapper.wrap(base))
  }
}
