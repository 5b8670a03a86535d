package login

/** What the email login screen reports: typed credentials and its two clicks. */
sealed class ProviderLoginEvent {
    data class CredentialsChanged(val email: String, val password: String) : ProviderLoginEvent()
    data object ForgotPasswordClicked : ProviderLoginEvent()
    data class LoginClicked(val email: String, val password: String) : ProviderLoginEvent()
}
