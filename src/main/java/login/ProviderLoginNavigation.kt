package login

/** Where the email login screen goes next, or which error it shows. */
sealed class ProviderLoginNavigation {
    data object OpenForgotPassword : ProviderLoginNavigation()
    data object NavigateAfterLogin : ProviderLoginNavigation()
    data object ShowEmailError : ProviderLoginNavigation()
    data object ShowPasswordError : ProviderLoginNavigation()
}
