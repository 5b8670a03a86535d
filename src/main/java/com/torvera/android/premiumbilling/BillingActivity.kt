/*
 * Runs one purchase flow for a caller that starts it with the intent from createIntent. The parcel
 * under "billing_bundle" is read lazily and passed to the view model as its Koin parameter, so the
 * view model is built from it. onCreate collects the view model's events and turns each one into a
 * dialog, a forwarded PurchaseAction, or a result code followed by finish: RESULT_OK for Dismiss,
 * RESULT_CANCELED for Cancel, and 3 with an error string for FinishResultCancel. Choices made in
 * the confirm dialog, and the purchase launch, go back to the view model through onEvent.
 */
package com.torvera.android.premiumbilling

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import billing2.BillingRequestData
import com.torvera.android.entity.Text
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.extensions.resolveText
import kotlinx.coroutines.launch
import app.ui.helpers.LoadingDialogObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import res.R

class BillingActivity : BaseActivity() {

    /**
     * Registered as a lifecycle observer while the activity is being constructed, before onCreate
     * runs.
     */
    private val billingManager = LoadingDialogObserver().also { lifecycle.addObserver(it) }

    /**
     * NONE adds no locking, and the first access happens on the main thread, either while the view
     * model is created or inside the event collector.
     */
    private val requestData by lazy(mode = LazyThreadSafetyMode.NONE) { readRequestData() }

    private val viewModel: BillingViewModel by viewModel(parameters = { createParams() })

    private fun readRequestData(): BillingRequestData {
        // Throws if the activity was started without the parcel under this key, so any launch that
        // skips createIntent fails here.
        return intent.extras?.getParcelable<BillingRequestData>("billing_bundle")
            ?: throw IllegalStateException("BillingRequestData should not be null")
    }

    /**
     * Invoked when Koin builds the view model, which forces requestData to be read at that point.
     */
    private fun createParams(): ParametersHolder = parametersOf(requestData)

    private fun setResultAndFinish(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    private fun finishWithError(errorMessage: Text) {
        val errorData = Intent().putExtra("errorMessageKey", resolveText(errorMessage))
        // Result code 3 tells the caller that billing ended with an error message
        setResult(3, errorData)
        finish()
    }

    private fun connectBilling() {
        billingManager.dismissDialog()
    }

    private fun buildConfirmDialog() {
        // The dialog is not cancelable, so it closes only through one of its two buttons, and each
        // button forwards a choice to the view model.
        AlertDialogBuilder(this)
            .setTitle(R.string.confirm_dialog_title)
            .setPositiveButton(R.string.confirm_dialog_positive) { _, _ ->
                viewModel.onEvent(PurchaseAction.ConfirmPurchase)
            }
            .setNegativeButton(R.string.confirm_dialog_negative) { _, _ ->
                viewModel.onEvent(PurchaseAction.CancelPurchase)
            }.setCancelable(false)
            .show()
    }

    private fun openExternalLink() {
        billingManager.showOrQueue(this, R.string.loading_message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)
        val billingViewModelEvents = viewModel.eventFlow

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the activity drops below STARTED and
            // restarts when it returns, so no dialog or finish runs while the activity is stopped.
            billingViewModelEvents.flowWithLifecycle(lifecycle).collect {
                when (it) {
                    is BillingEvent.FinishResultCancel -> finishWithError(it.text)
                    BillingEvent.Retry -> buildConfirmDialog()
                    BillingEvent.Dismiss -> setResultAndFinish(RESULT_OK)
                    BillingEvent.Cancel -> setResultAndFinish(RESULT_CANCELED)
                    BillingEvent.ShowHelp -> openExternalLink()
                    BillingEvent.Refresh -> connectBilling()
                    is BillingEvent.OnSkuReadyForPurchase -> {
                        // Combines the product details and token from the event with the offer id
                        // from the original request.
                        val startPurchase = PurchaseAction.LaunchPurchase(
                            activity = this@BillingActivity,
                            productDetails = it.productDetails,
                            applyingSubscriptionOfferId = requestData.applyingSubscriptionOfferId,
                            currentPurchaseToken = it.currentPurchaseToken,
                        )
                        viewModel.onEvent(startPurchase)
                    }
                }
            }
        }
    }

    companion object Launcher {

        fun createIntent(
            context: Context,
            data: BillingRequestData
        ): Intent = Intent(context, BillingActivity::class.java)
            .putExtra("billing_bundle", data)
    }
}
