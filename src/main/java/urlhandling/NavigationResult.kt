package urlhandling

/**
 * Where the in-app browser takes a URL: nowhere, the outside browser, an app screen, or its own web view.
 */
sealed interface NavigationResult {
    data object Ignore : NavigationResult
    data class NavigateToBrowser(val url: String) : NavigationResult
    data class NavigateToDeeplink(val url: String, val nativeScreen: NativeScreen) : NavigationResult
    data class NavigateToWebPage(val url: String) : NavigationResult
}
