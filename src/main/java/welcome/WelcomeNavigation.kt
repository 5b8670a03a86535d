package welcome

/** Where the welcome screen goes next, or what it shows once. */
sealed class WelcomeNavigation {
    data object NavigateToNextStep : WelcomeNavigation()
    data object NavigateToHome : WelcomeNavigation()
    data object ShowSkipDialog : WelcomeNavigation()
    data object ShowMessage : WelcomeNavigation()
}
