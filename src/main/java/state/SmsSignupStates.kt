package state

import com.torvera.android.entity.PhoneNumberVerificationCode

/** What the SMS sign-up screen hands its view model. */
sealed class SmsSignupViewEvent {
    object RefreshCallingCode : SmsSignupViewEvent()
    object CallingCodeClicked : SmsSignupViewEvent()
    object SubmitClicked : SmsSignupViewEvent()
    object BackClicked : SmsSignupViewEvent()
    data class PhoneNumberChanged(val phoneNumber: String) : SmsSignupViewEvent()
}

/** The SMS sign-up screen: the calling code shown (e.g. "+49"), whether the number may be sent, the number's error. */
data class SmsSignupViewState(
    val callingCode: String = "",
    val isSubmitButtonEnabled: Boolean = false,
    val phoneNumberError: String? = null,
)

/** What the SMS sign-up screen does once: open the calling-code choice or the code check, show an error or progress. */
sealed interface SmsSignupSingleViewState

data class LaunchCallingCodeSelection(
    val dialogResultViewState: SmsSignupViewState,
    val requestKey: String,
    val resultKey: String,
) : SmsSignupSingleViewState

data class LaunchPhoneNumberVerification(val verificationCode: PhoneNumberVerificationCode) : SmsSignupSingleViewState

data class ShowErrorDialog(val message: String) : SmsSignupSingleViewState

object ShowProgressDialog : SmsSignupSingleViewState
