package billing

/**
 * An API error met while billing, as [app.purchase.PurchaseErrorMapper] maps it.
 */
class BillingError(val errorCode: ErrorCode, message: String) {
    val errorMessage: String = message
}

/**
 * The API's error codes that billing tells apart; any other code is [OTHER], none is [UNKNOWN].
 */
enum class ErrorCode {
    NOT_FOUND,
    REGISTERED,
    OTHER,
    UNKNOWN;

    companion object {
        fun fromErrorCode(errorCode: String?): ErrorCode = when {
            errorCode.isNullOrBlank() -> UNKNOWN
            else -> entries.firstOrNull { it.name.equals(errorCode, ignoreCase = true) && it != OTHER && it != UNKNOWN } ?: OTHER
        }
    }
}
