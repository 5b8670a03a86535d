/*
 * Launches BillingActivity with the request and turns its result code into a BillingState.
 */
package premium.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import billing2.BillingRequestData
import billing2.BillingState
import com.torvera.android.premiumbilling.BillingActivity

class BillingActivityResultContract : ActivityResultContract<BillingRequestData, BillingState?>() {
    override fun createIntent(context: Context, input: BillingRequestData): Intent {
        return BillingActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): BillingState? {
        return when (resultCode) {
            Activity.RESULT_OK -> BillingState.Idle
            // Result code 3 becomes an Error carrying the errorMessageKey extra, or an empty
            // message if the extra is missing. Any other code, including cancel, yields null, so
            // the caller gets no state.
            3 -> BillingState.Error(
                message = intent?.getStringExtra("errorMessageKey") ?: "",
            )
            else -> null
        }
    }
}
