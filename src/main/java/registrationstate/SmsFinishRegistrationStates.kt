package registrationstate

/** What the SMS sign-up's last step shows: the progress, the submit button and each field's error. */
data class ViewState(
    val isProgressVisible: Boolean = false,
    val isNextEnabled: Boolean = false,
    val nameFieldError: CharSequence? = null,
    val emailFieldError: CharSequence? = null,
    val passwordFieldError: CharSequence? = null,
)

sealed class ViewEvent {
    data class NameChanged(val name: String) : ViewEvent()
    data class EmailChanged(val email: String) : ViewEvent()
    data class PasswordChanged(val password: String) : ViewEvent()
    data class SubmitClick(val temporaryUserToken: String, val name: String, val password: String, val email: String) : ViewEvent()
}

sealed interface UiEffect

data class ShowError(val message: String) : UiEffect

data object NavigateAway : UiEffect
