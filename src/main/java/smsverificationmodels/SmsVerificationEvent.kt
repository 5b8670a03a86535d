package smsverificationmodels

/** What the code screen reports: the code typed (with the number of fields), and whether every field is filled. */
sealed class SmsVerificationEvent {
    data class Verify(val verificationId: String, val code: String, val codeLength: Int) : SmsVerificationEvent()
    data class EditTextsChanged(val allFilled: Boolean) : SmsVerificationEvent()
}
