package urlhandling

import app.deeplink.UrlAction
import app.deeplink.UrlRouter

/**
 * The in-app browser's answer for each URL it loads or is asked to load, as the URL router decides it.
 */
class InAppBrowserUrlHandlingUseCase(private val urlRouter: UrlRouter) {
    fun handleUrl(url: String): NavigationResult = when (val action = urlRouter.resolve(url)) {
        UrlAction.Ignore -> NavigationResult.Ignore
        is UrlAction.OpenInBrowser -> NavigationResult.NavigateToBrowser(action.url)
        is UrlAction.OpenInNativeScreen -> NavigationResult.NavigateToDeeplink(action.url, action.nativeScreen)
        is UrlAction.OpenInWebView -> NavigationResult.NavigateToWebPage(action.url)
    }
}
