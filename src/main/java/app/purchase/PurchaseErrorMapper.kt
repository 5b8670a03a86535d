package app.purchase

import billing.BillingError
import billing.ErrorCode
import com.torvera.android.networkcontract.TorveraHttpException

class PurchaseErrorMapper {
    fun toResult(error: Throwable): BillingError {
        // Only TorveraHttpException keeps its code and message. Any other throwable maps to
        // UNKNOWN with an empty message.
        return when (error) {
            is TorveraHttpException -> {
                BillingError(
                    errorCode = ErrorCode.fromErrorCode(error.errorCode),
                    message = error.errorMessage
                )
            }

            else -> BillingError(ErrorCode.UNKNOWN, "")
        }
    }
}
