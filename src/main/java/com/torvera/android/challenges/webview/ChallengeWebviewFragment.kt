/*
 * Shows a challenge web page in a WebView placed inside a swipe-to-refresh layout, and passes
 * page, link and refresh events to ChallengeWebviewViewModel as WebviewViewEvent values. The view
 * model answers on two flows. Its state flow carries LoadPageState, which sets the toolbar title,
 * the JavaScript and user-agent settings, and the URL to load with an optional bearer token. Its
 * actions flow carries ChallengeNavigationAction values, which toggle the refresh spinner, show a
 * toast or navigate to profile, recipe or challenge screens. Both flows are collected only while
 * the view is at least STARTED, and back presses walk the WebView history before leaving the
 * screen.
 */
package com.torvera.android.challenges.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.torvera.android.challenges.R
import com.torvera.android.challenges.databinding.FragmentChallengeWebviewBinding
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.mobile.kmp.type.FindMethod
import app.util2.DeepLinkOpener
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showToast
import java.net.URI
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import navargs.ChallengeWebviewFragmentArgs
import app.navigation.actions.NavigationActions
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class ChallengeWebviewFragment : Fragment(R.layout.fragment_challenge_webview) {

    /**
     * The block removes the back callback, stops any load and detaches the WebView from
     * swipeRefreshLayout. The WebView belongs to the fragment rather than the view, so it must
     * lose its old parent before setupWebView adds it again, because a View that already has a
     * parent cannot be added to another.
     */
    private val binding by viewBinding(FragmentChallengeWebviewBinding::bind) {
        onBackPressedCallback.remove()
        webView.stopLoading()
        swipeRefreshLayout.removeView(webView)
    }

    private val args by navArgs<ChallengeWebviewFragmentArgs>()

    /**
     * Koin hands the navigation arguments to the view model as its parameter.
     */
    private val viewModel by viewModel<ChallengeWebviewViewModel> { parametersOf(args) }

    /**
     * The WebView is created on first access and reused for the life of the fragment instance,
     * across view recreations. NONE skips synchronisation, so it suits access from the main thread
     * only.
     */
    private val webView by lazy(LazyThreadSafetyMode.NONE) {
        WebView(requireContext())
            .apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
    }

    /**
     * The callback is enabled from construction. setupWebView registers it against the view
     * lifecycle, and the toolbar navigation button also calls it directly, so both paths go back
     * through the WebView history first.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    goBackInWebView()
                } else {
                    navigateBack()
                }
            }
        }

    /**
     * Maps WebView callbacks onto view-model events: a main-frame error sends OnDismissRequested,
     * a started page sends OnReloadRequested and a finished page sends OnBackPressed.
     */
    private val webViewClient = object : WebViewClientCompat() {
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceErrorCompat
        ) {
            super.onReceivedError(view, request, error)
            // Failures of subresources are ignored, and only an error on the top-level document is
            // reported.
            if (request.isForMainFrame) {
                viewModel.onEvent(WebviewViewEvent.OnDismissRequested)
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            viewModel.onEvent(WebviewViewEvent.OnBackPressed)
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            viewModel.onEvent(WebviewViewEvent.OnReloadRequested)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            // External links go to DeepLinkOpener, and returning true stops the WebView from
            // loading them itself. Same-host links go through loadPage so the view model sees
            // them, and the result of super decides whether the WebView also continues its own
            // navigation.
            return if (isExternalUrl(url)) {
                DeepLinkOpener.openUrl(requireContext(), url, allowedDefaultApps = true)
                true
            } else {
                loadPage(url)
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEdgeToEdgeScreenView()
        setupWebView()
        observeViewState()
        // Actions are collected apart from state, so they are handled even while state stays null.
        lifecycleScope.launch {
            viewModel.actions.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleNavigationAction(it) }
        }
    }

    /**
     * This must run before any state is rendered, because renderLoadPageState expects the WebView
     * to be attached and to have its client set.
     */
    private fun setupWebView() = with(binding) {
        swipeRefreshLayout.addView(webView)
        toolbar.setNavigationButton {
            onBackPressedCallback.handleOnBackPressed()
        }
        swipeRefreshLayout.setOnRefreshListener {
            // Reloads the URL currently shown. If the WebView has no URL yet, loadPage sends
            // nothing to the view model.
            loadPage(webView.url, isPullToRefreshed = true)
        }

        webView.webViewClient = webViewClient
        webView.settings.defaultTextEncodingName = "UTF-8"
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun observeViewState() {
        lifecycleScope.launch {
            viewModel.state.filterNotNull()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is WebviewViewState.LoadPageState -> {
                            // A LoadPageState with shouldLoadPage false is skipped entirely, so
                            // the toolbar and the settings keep their earlier values.
                            if (state.shouldLoadPage) {
                                renderLoadPageState(state)
                            }
                        }
                    }
                }
        }
    }

    /**
     * A null URL is dropped without any event.
     */
    private fun loadPage(url: String?, isPullToRefreshed: Boolean = false) {
        if (url != null) {
            viewModel.onEvent(
                WebviewViewEvent.OnLoadPage(
                    url = url,
                    isRefreshing = isPullToRefreshed
                )
            )
        }
    }

    private fun renderLoadPageState(state: WebviewViewState.LoadPageState) {
        // A null title falls back to the default challenge title string.
        binding.toolbar.title = state.title ?: context?.getString(R.string.challenge_webview_title)

        webView.settings.apply {
            javaScriptEnabled = state.isJavaScriptEnabled
            userAgentString = state.userAgent
        }

        // Settings are applied before the load, so the request already uses the chosen user agent
        // and JavaScript mode.
        loadUrlWithAuthToken(state.url, state.authToken)
    }

    private fun loadUrlWithAuthToken(url: String, authToken: String?) {
        // With the token abc, the request carries the header Authorization: Bearer abc. A null
        // token takes the elvis branch and loads the URL with no extra headers.
        authToken?.let {
            val headersMap = mapOf("Authorization" to "Bearer $authToken")
            webView.loadUrl(url, headersMap)
        } ?: webView.loadUrl(url)
    }

    private fun handleNavigationAction(action: ChallengeNavigationAction) {
        // ReloadPage shows the refresh spinner, while NavigateBack and Dismiss hide it, and
        // Dismiss also shows a toast.
        when (action) {
            ChallengeNavigationAction.ReloadPage -> {
                binding.swipeRefreshLayout.isRefreshing = true
            }

            ChallengeNavigationAction.NavigateBack -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }

            ChallengeNavigationAction.Dismiss -> {
                binding.swipeRefreshLayout.isRefreshing = false
                activity?.showToast(R.string.challenge_webview_toast)
            }

            is ChallengeNavigationAction.OpenUserProfileFragment -> {
                // The WebView steps back one history entry before the app navigates away, so on
                // return it shows the earlier page.
                goBackInWebView()
                findNavController().navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(
                            userId = action.userId,
                            loggingContext = LoggingContext(findMethod = LegacyFindMethod.DEEPLINK)
                        )
                    )
                )
            }

            is ChallengeNavigationAction.OpenRecipeViewFragment -> {
                goBackInWebView()
                findNavController().navigate(
                    NavigationActions.toRecipeViewBundle(
                        RecipeViewBundle(
                            recipeId = action.recipeId.toRecipeId(),
                            legacyFindMethod = LegacyFindMethod.UNKNOWN,
                            findMethod = FindMethod.DEEP_LINK,
                            isDeepLink = true,
                            deepLinkUri = action.deepLinkUri,
                            deepLinkVia = action.deepLinkVia
                        )
                    )
                )
            }

            is ChallengeNavigationAction.OpenEligibleRecipeList -> {
                goBackInWebView()
                findNavController().navigate(
                    NavigationActions.toChallengeDetail(action.challengeId)
                )
            }
        }
    }

    private fun goBackInWebView() {
        webView.goBack()
    }

    private fun navigateBack() {
        // Inside NavWrapperActivity the whole activity is finished; in any other activity the nav
        // controller pops this destination.
        if (activity is NavWrapperActivity) {
            activity?.finish()
        } else {
            findNavController().navigateUp()
        }
    }

    // An http(s) link is external when its host differs from the page currently shown.
    private fun isExternalUrl(url: String): Boolean {
        val originalUrl = webView.url
        val targetUri = URI(url)
        return when {
            // With a page shown on host A, an http or https link to host B returns true. A link to
            // host A, a link with a non-http scheme, or any link followed before the WebView has a
            // URL returns false.
            targetUri.scheme == "http" || targetUri.scheme == "https" -> {
                if (originalUrl != null) {
                    val currentDomain = url.toHttpUrl().host
                    val originalDomain = originalUrl.toHttpUrl().host
                    currentDomain != originalDomain
                } else {
                    false
                }
            }

            else -> false
        }
    }
}
