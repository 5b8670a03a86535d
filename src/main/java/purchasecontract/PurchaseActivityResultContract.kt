package purchasecontract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import billing2.BillingRequestData
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import purchase.PurchaseArgs
import purchase.PurchaseResult

/**
 * Runs the main paywall's purchase through the purchase runner (premiumbilling.BillingActivity), as the other
 * paywalls' [BillingActivityResultContract] does: the plan goes in, and its result comes back as a [PurchaseResult].
 */
class PurchaseActivityResultContract : ActivityResultContract<PurchaseArgs, PurchaseResult>() {
    private val billingContract = BillingActivityResultContract()

    override fun createIntent(context: Context, input: PurchaseArgs): Intent =
        billingContract.createIntent(
            context,
            BillingRequestData(skuId = input.skuId, applyingSubscriptionOfferId = null)
        )

    override fun parseResult(resultCode: Int, intent: Intent?): PurchaseResult =
        when (val state = billingContract.parseResult(resultCode, intent)) {
            BillingState.Idle -> PurchaseResult.Success
            is BillingState.Error -> PurchaseResult.Failure(state.message)
            else -> PurchaseResult.Cancelled
        }
}
