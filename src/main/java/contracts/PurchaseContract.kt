/*
 * Wraps the billing runner's contract so callers see only three outcomes. The intent comes
 * straight from the inner contract, and its BillingState is mapped to a PurchaseResult.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import billing2.BillingRequestData
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import purchase.PurchaseResult

/** A plan bought through the purchase runner ([BillingActivityResultContract]), its result as a [PurchaseResult]. */
class PurchaseContract : ActivityResultContract<BillingRequestData, PurchaseResult>() {
    /**
     * A single inner contract is created per instance and used for both directions.
     */
    private val billingContract = BillingActivityResultContract()

    override fun createIntent(context: Context, input: BillingRequestData): Intent = billingContract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): PurchaseResult =
        when (val state = billingContract.parseResult(resultCode, intent)) {
            // An Idle state counts as success, and an error passes its message on. Every other
            // state is reported as Cancelled.
            BillingState.Idle -> PurchaseResult.Success
            is BillingState.Error -> PurchaseResult.Failure(state.message)
            else -> PurchaseResult.Cancelled
        }
}
