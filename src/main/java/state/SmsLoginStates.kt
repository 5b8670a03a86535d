package state

/** What the phone-number login screen hands its view model. */
sealed class ViewEvent {
    object RefreshCallingCode : ViewEvent()
    object OnLoginClicked : ViewEvent()
    object OnCallingCodeClicked : ViewEvent()
    object OnBackPressed : ViewEvent()
    data class OnPhoneNumberChanged(val phoneNumber: String) : ViewEvent()
    data class OnPasswordChanged(val password: String) : ViewEvent()
}

/** The phone-number login screen: the calling code shown (e.g. "+49") and whether the login may be sent. */
data class ViewState(
    val callingCode: String = "",
    val isLoginButtonEnabled: Boolean = false,
)

/** A calling code, e.g. "+49". */
data class CallingCode(val code: String)

/** What the phone-number login screen does once. */
sealed interface SingleViewState

/** The phone's code check, with the phone number and its display format. */
data class NavigateToVerification(val callingCode: CallingCode, val phone: String, val format: String?) : SingleViewState
