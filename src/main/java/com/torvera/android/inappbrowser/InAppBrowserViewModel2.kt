/*
 * Decides where each URL in the in-app browser should go and emits the outcome as one-shot
 * navigation commands. On creation, the starting URL from the fragment args is routed with
 * isFirstLoad true. Later URL loads reported by the web view go through the same use case along
 * with the current page URL. Opening externally, following a deep link, and finished page loads
 * are also logged to analytics.
 */
package com.torvera.android.inappbrowser

import analytics.Analytics
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.torvera.android.analyticscontract.puree.logs.InAppBrowserLog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import config.NetworkConfiguration
import urlhandling.InAppBrowserUrlHandlingUseCase
import urlhandling.NavigationResult

class InAppBrowserViewModel(
    savedStateHandle: SavedStateHandle,
    private val networkConfiguration: NetworkConfiguration,
    private val inAppBrowserUrlHandlingUseCase: InAppBrowserUrlHandlingUseCase,
    private val analytics: Analytics
) : ViewModel() {

    private val args: InAppBrowserFragmentArgs = InAppBrowserFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * trySend never suspends, so commands sent from init before anything collects wait in the
     * buffer. receiveAsFlow delivers each command once, to a single collector.
     */
    private val navigationChannel = Channel<InAppBrowserNavigation>(Channel.BUFFERED)
    val navigationState: Flow<InAppBrowserNavigation>
        get() = navigationChannel.receiveAsFlow()

    init {
        // No current URL exists yet, so null is passed and it is logged as an empty string.
        handleNavigation(inAppBrowserUrlHandlingUseCase.handleUrl(args.bundle.url), null, true)
    }

    /**
     * Page-loading and load-error events are accepted but do nothing.
     */
    fun onEvent(viewEvent: WebViewEvent) = when (viewEvent) {
        WebViewEvent.OnWebPageLoading -> Unit
        is WebViewEvent.OnWebPageLoaded -> analytics.log(
            InAppBrowserLog(
                InAppBrowserLog.Event.LOADED,
                viewEvent.url?.extractPath().orEmpty(),
                viewEvent.url.orEmpty()
            )
        )
        WebViewEvent.OnWebPageLoadError -> Unit
        is WebViewEvent.OnUrlLoading -> handleNavigation(
            inAppBrowserUrlHandlingUseCase.handleUrl(viewEvent.requestUrl),
            viewEvent.currentUrl,
            false
        )
    }

    /**
     * isFirstLoad becomes popBackStack for the browser and native-screen routes. If the very first
     * URL leaves the web view, the in-app browser screen is popped instead of being left empty.
     */
    private fun handleNavigation(result: NavigationResult, currentUrl: String?, isFirstLoad: Boolean) = when (result) {
        is NavigationResult.Ignore -> Unit
        is NavigationResult.NavigateToBrowser -> {
            analytics.log(InAppBrowserLog(InAppBrowserLog.Event.OPENED_EXTERNALLY, result.url.extractPath().orEmpty(), currentUrl.orEmpty()))
            navigationChannel.trySend(InAppBrowserNavigation.NavigateBrowser(result.url, isFirstLoad))
        }
        is NavigationResult.NavigateToDeeplink -> {
            analytics.log(InAppBrowserLog(InAppBrowserLog.Event.WEBVIEW_NAVIGATION_CLICK, result.url.extractPath().orEmpty(), currentUrl.orEmpty()))
            navigationChannel.trySend(InAppBrowserNavigation.NavigateNativeScreen(result.nativeScreen, isFirstLoad))
        }
        is NavigationResult.NavigateToWebPage -> {
            // The auth token is only passed along with the first page load
            navigationChannel.trySend(
                InAppBrowserNavigation.NavigateWebPage(
                    result.url,
                    networkConfiguration.userAgent,
                    if (isFirstLoad) networkConfiguration.authToken else null
                )
            )
        }
    }

    /**
     * Returns the URL's path, or null if parsing throws; callers turn null into an empty string.
     * For example, a URL with path /a/b and query c=1 gives /a/b.
     */
    private fun String.extractPath(): String? = kotlin.runCatching { Uri.parse(this).path }.getOrNull()
}
