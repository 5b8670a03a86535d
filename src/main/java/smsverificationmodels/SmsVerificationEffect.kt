package smsverificationmodels

/** What the code screen does once: return the confirmed phone, close into home, open support, show an error. */
sealed class SmsVerificationEffect {
    data class PhoneConfirmed(val phoneUuid: String) : SmsVerificationEffect()
    data object Close : SmsVerificationEffect()
    data object NavigateToSupport : SmsVerificationEffect()
    data class ShowError(val message: String) : SmsVerificationEffect()
}
