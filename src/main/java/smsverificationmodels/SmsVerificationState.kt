package smsverificationmodels

/** The code screen: checking, the last failure's text, and the verify button. */
data class SmsVerificationState(
    val isLoading: Boolean = false,
    val statusText: String = "",
    val isVerifyEnabled: Boolean = false,
)
