package status

/** Where the welcome screen of a subscriber without an account goes next. */
sealed class WelcomeEffect {
    data object Dismiss : WelcomeEffect()
    data object NavigateToHome : WelcomeEffect()
    data object NavigateToSearch : WelcomeEffect()
}
