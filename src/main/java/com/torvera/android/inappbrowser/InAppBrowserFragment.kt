/*
 * Hosts a WebView that shows pages named by the navigation arguments, and sends every link the
 * page tries to follow to InAppBrowserViewModel instead of letting the WebView follow it. The
 * fragment collects the view model's navigation state and turns each event into one of three
 * actions: a page load with extra headers, an external URL launch, or a move to a native screen
 * through the navigation controller. The WebView client and chrome client share one progress bar
 * and the pull-to-refresh spinner. WebView history and scroll position are saved into a Bundle on
 * pause, carried through the saved-instance state, and restored in onViewCreated. Closing either
 * finishes a NavWrapperActivity host or pops this destination.
 */
package com.torvera.android.inappbrowser

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebViewClientCompat
import premium.billing.BillingActivityResultContract
import billing2.BillingState
import com.torvera.android.analyticscontract.puree.logs.pridatro.PridaTroCloseLog
import com.torvera.android.analyticscontract.puree.logs.pridatro.PridaTroShownLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.inappbrowser.databinding.FragmentInAppBrowserBinding
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.actions.RefreshSearchHome
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showToast
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.DeepLinkOpener
import app.settings.logout.LogoutInSettingsUseCase
import urlhandling.NativeScreen
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.events.EventPipelines
import premium.nav.PremiumPaywallNavigator
import app.coroutines.suspendRunCatching
import fragment.binding.viewBinding

class InAppBrowserFragment : Fragment(R.layout.fragment_in_app_browser) {

    companion object {
        /**
         * Key for the WebView's own saved state Bundle inside the fragment's saved-instance state.
         */
        private const val SAVED_INSTANCE_STATE_WEBVIEW_STATE = "saved_instance_state_webview_state"
        private const val SAVED_INSTANCE_STATE_WEBVIEW_SCROLL_Y = "saved_instance_state_webview_scroll_y"
    }

    /**
     * The block given to viewBinding calls destroyWebView with the binding as receiver.
     */
    private val binding by viewBinding(FragmentInAppBrowserBinding::bind) { destroyWebView(this) }

    /**
     * One instance serves both the toolbar back button and the activity's back dispatcher; it is
     * added in setupWebView and removed in destroyWebView.
     */
    private val backPressCallback = BackPressCallback()

    private val navArgs by navArgs<InAppBrowserFragmentArgs>()
    private val premiumNavigator by inject<PremiumPaywallNavigator>()
    private val eventPipelines by inject<EventPipelines>()
    private val featureFlags by inject<FeatureToggleStore>()
    private val sessionManager by inject<LogoutInSettingsUseCase>()
    private val analyticsLogger by inject<Analytics>()
    /**
     * Both callbacks can reload the current URL, so the page receives a fresh
     * X-Notification-Status header after the permission changes.
     */
    private val notificationPermission = NotificationPermissionHelper(
        fragment = this,
        onPermissionStateChanged = ::onPermissionStateChanged,
        onPermissionStateChangedOnResume = ::handleOnPermissionStateChangedOnResume,
    )

    private val viewModel: InAppBrowserViewModel by viewModel()

    /**
     * The same Bundle is filled by saveState in onPause and written out in onSaveInstanceState. It
     * is replaced only when restoring, and an empty Bundle means there is nothing to restore.
     */
    private var webViewState = Bundle()
    /**
     * Vertical scroll offset in pixels, read from the WebView's scrollY in onPause.
     */
    private var scrollPosition = 0
    /**
     * Falls back to a default LoggingContext when the bundle has none; openNativeScreen reads its
     * find method for the paywall.
     */
    private val loggingContext get() = navArgs.bundle.loggingContext ?: LoggingContext()
    /**
     * Pending fade-out of the progress bar. A new page start or a new schedule cancels it so that
     * an earlier load cannot hide the bar of a later one.
     */
    private var hideProgressJob: Job? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val actionLauncher = registerForActivityResult(
        BillingActivityResultContract(),
    ) { billingState ->
        // A cancelled purchase gives no state and leaves the browser as it is.
        billingState?.let { handleResult(result = it) }
    }

    private fun handleOnPermissionStateChangedOnResume() {
        // A null URL means nothing has loaded yet, so nothing is reloaded.
        binding.webView.url?.let { loadUrlWithHeaders(it) }
    }

    private val isNavigatedFromNative
        get() = navArgs.bundle.isModal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved values are read first, but restoreState runs only after setupWebView has attached
        // the clients, so the restored page reports progress through them.
        savedInstanceState?.let {
            webViewState = it.getBundle(SAVED_INSTANCE_STATE_WEBVIEW_STATE) ?: Bundle()
            scrollPosition = it.getInt(SAVED_INSTANCE_STATE_WEBVIEW_SCROLL_Y, 0)
        }

        setEdgeToEdgeScreenView { binding.toolbar }
        setupWebView()
        observeNavigationEvents()

        // Empty on a first creation, or when the fragment was never paused before being recreated.
        if (!webViewState.isEmpty) {
            binding.webView.restoreState(webViewState)
            binding.webView.scrollY = scrollPosition
        }

        // Logged on every view creation, so a recreated view logs another shown event, matched by
        // the close log in onDestroyView.
        navArgs.bundle.pridaTro?.let { modal ->
            analyticsLogger.log(PridaTroShownLog(modal.url))
        }
    }

    private fun observeNavigationEvents() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns to STARTED, so events are not acted on while the screen is in the
            // background.
            viewModel.navigationState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { dispatchEvent(it) }
        }
    }

    /**
     * A user agent given here stays in the WebView settings for later loads that pass none. With
     * token abc and permission granted, the headers sent are X-Notification-Status: granted and
     * Authorization: Bearer abc. Without a token, only the status header is sent.
     */
    private fun loadUrlWithHeaders(url: String, userAgent: String? = null, authToken: String? = null) {
        userAgent?.let {
            binding.webView.settings.userAgentString = it
        }
        val notificationStatus = if (notificationPermission.hasNotificationPermission()) {
            "granted"
        } else {
            "denied"
        }
        val headers = mutableMapOf<String, String>().apply {
            put("X-Notification-Status", notificationStatus)
        }
        authToken?.let {
            val authorization = mapOf("Authorization" to "Bearer $it")
            binding.webView.loadUrl(url, headers + authorization)
        } ?: binding.webView.loadUrl(url, headers)
    }

    private fun dispatchEvent(event: InAppBrowserNavigation) {
        when (event) {
            is InAppBrowserNavigation.NavigateWebPage -> loadUrlWithHeaders(event.url, event.userAgent, event.authToken)
            is InAppBrowserNavigation.NavigateBrowser -> {
                // Closing first means the next screen or app opens after the browser has been
                // dismissed rather than on top of it.
                if (event.popBackStack) {
                    closeBrowser()
                }
                openExternalUrl(event.url)
            }
            is InAppBrowserNavigation.NavigateNativeScreen -> {
                if (event.popBackStack) {
                    closeBrowser()
                }
                openNativeScreen(event.nativeScreens)
            }
        }
    }

    /**
     * Granted reloads the page so it sees the new status header. A system denial sends the user to
     * this app's notification settings screen. A denial by the user needs no action.
     */
    private fun onPermissionStateChanged(state: PermissionState2) {
        when (state) {
            PermissionState2.Granted -> binding.webView.url?.let { loadUrlWithHeaders(it) }
            PermissionState2.DeniedBySystem -> requireContext().startActivity(
                Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                },
            )
            PermissionState2.DeniedByUser -> Unit
        }
    }

    private fun openExternalUrl(url: String) {
        DeepLinkOpener.openUrl(requireContext(), url, allowedDefaultApps = false)
    }

    private fun openNativeScreen(nativeScreens: NativeScreen) {
        when (nativeScreens) {
            is NativeScreen.AlmeRex -> findNavController().navigate(NavigationActions.toAlmeRex(nativeScreens.bundle))
            is NativeScreen.UserComments -> findNavController().navigate(
                NavigationActions.toRecipeHubComments(nativeScreens.initialData),
            )
            is NativeScreen.RecipeEdit -> findNavController().navigate(
                NavigationActions.toEditRecipe(EditRecipeBundle(recipeId = nativeScreens.recipeId)),
            )
            is NativeScreen.Paywall -> {
                // Paywall opens with UNKNOWN when the logging context carries no find method.
                val findMethod = loggingContext.findMethod ?: LegacyFindMethod.UNKNOWN
                findNavController().navigate(
                    premiumNavigator.openPaywall(
                        findMethod = findMethod,
                        via = nativeScreens.source,
                        subscriptionSource = SubscriptionSource.NONE,
                        content = PaywallContent.TEASER,
                    ),
                )
            }
            is NativeScreen.ValriliaList -> findNavController().navigate(
                NavigationActions.toValriliaList(nativeScreens.bundle),
            )
            is NativeScreen.RecipeView -> findNavController().navigate(
                NavigationActions.toRecipeViewBundle(nativeScreens.bundle),
            )
            is NativeScreen.Search -> findNavController().navigate(
                NavigationActions.toSearchQueryParams(nativeScreens.queryParams),
            )
            is NativeScreen.SearchSuggestion -> findNavController().navigate(
                NavigationActions.toSearchQueryParams(nativeScreens.queryParams),
            )
            NativeScreen.NewRecipe -> {
                // The toggle picks the auto-generation screen; otherwise the recipe editor opens
                // with an empty bundle, which means a new recipe.
                if (featureFlags.isToggleEnabled(FeatureToggle.RECIPE_AUTO_GENERATION_V2)) {
                    findNavController().navigate(NavigationActions.navigateToRecipeAutoGeneration())
                } else {
                    findNavController().navigate(
                        NavigationActions.toEditRecipe(EditRecipeBundle()),
                    )
                }
            }
            is NativeScreen.User ->
                findNavController().navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(
                            userId = nativeScreens.userId,
                        ),
                    ),
                )
            NativeScreen.CloseThenNewRecipe -> {
                // Same choice as NewRecipe, but the browser closes first and the creation menu
                // toggle wins. With both toggles on, the creation menu opens.
                closeBrowser()
                if (featureFlags.isToggleEnabled(FeatureToggle.RECIPE_CREATION_MENU)) {
                    findNavController().navigate(NavigationActions.actionToRecipeCreationMenu())
                } else if (featureFlags.isToggleEnabled(FeatureToggle.RECIPE_AUTO_GENERATION_V2)) {
                    findNavController().navigate(NavigationActions.navigateToRecipeAutoGeneration())
                } else {
                    findNavController().navigate(
                        NavigationActions.toEditRecipe(EditRecipeBundle()),
                    )
                }
            }
            NativeScreen.RequestNotificationPermission -> notificationPermission.requestPermission()
            NativeScreen.Close -> closeBrowser()
            // The logout use case is suspending. It runs in the view's lifecycle scope and is
            // cancelled if the view is destroyed first.
            NativeScreen.Logout -> viewLifecycleOwner.lifecycleScope.launch {
                sessionManager()
            }
            is NativeScreen.StartAndroidBilling -> actionLauncher.launch(nativeScreens.billingRequestData)
        }
    }

    private fun closeBrowser() {
        (activity as? NavWrapperActivity)?.let {
            it.finish()
            return
        }
        findNavController().popBackStack()
    }

    private fun scheduleHideProgressBar() {
        // Cancelling first keeps a single pending hide. onPageFinished and onProgressChanged(100)
        // can both schedule one, and the later call restarts the 1000 ms wait.
        hideProgressJob?.cancel()

        hideProgressJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)

            // Cancels any running fade before starting a new one. After 1000 ms the bar fades over
            // 200 ms and is then set to GONE.
            binding.progressBar.animate().cancel()

            binding.progressBar.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction {
                    // The end action can fire after the view is gone, so it touches the binding
                    // only while a view exists. Alpha goes back to 1 so the bar is visible the
                    // next time it is shown.
                    view?.let {
                        binding.progressBar.visibility = View.GONE
                        binding.progressBar.alpha = 1f
                    }
                }
                .start()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.toolbar.apply {
            // Icon and click action both follow isModal: close for a modal browser, back through
            // history otherwise.
            setNavigationButton(if (isNavigatedFromNative) R.drawable.ic_close else R.drawable.ic_back) {
                if (isNavigatedFromNative) {
                    closeBrowser()
                } else {
                    backPressCallback.handleOnBackPressed()
                }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadWebView()
        }

        // Pull-to-refresh may start only when the page is scrolled to the top; any positive
        // scrollY lets the WebView scroll instead.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.webView.scrollY > 0
        }

        binding.webView.webViewClient = object : WebViewClientCompat() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                viewModel.onEvent(WebViewEvent.OnWebPageLoading)

                // During a pull-to-refresh the spinner is the only indicator. Otherwise the bar
                // restarts at 0 and any pending hide from the previous page is dropped.
                if (!binding.swipeRefreshLayout.isRefreshing) {
                    binding.progressBar.apply {
                        isIndeterminate = false
                        hideProgressJob?.cancel()
                        hideProgressJob = null
                        setProgressCompat(0, false)
                        visibility = View.VISIBLE
                    }
                }
            }

            // Returning true for every request stops the WebView from following links on its own.
            // The view model decides and, for an in-browser page, emits NavigateWebPage, which
            // reaches loadUrlWithHeaders. Loads started with loadUrl do not pass through this
            // callback.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                viewModel.onEvent(WebViewEvent.OnUrlLoading(request.url.toString(), view.url.toString()))

                return true
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Errors for images, scripts and other subresources are ignored; only a failed
                // main document is reported.
                if (!request.isForMainFrame) return
                viewModel.onEvent(WebViewEvent.OnWebPageLoadError)

                binding.swipeRefreshLayout.isRefreshing = false
                // Only a main-frame error reaches this point; it resets the refresh, hides the bar
                // and shows the toast.
                if (request.isForMainFrame) {
                    binding.progressBar.visibility = View.GONE
                }

                context?.showToast(R.string.error_message_webview)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                viewModel.onEvent(WebViewEvent.OnWebPageLoaded(url))

                // Pages opened for pridaTro keep an empty toolbar title; all others show the
                // page's own title.
                binding.toolbar.title = if (navArgs.bundle.pridaTro != null) "" else view?.title
                binding.swipeRefreshLayout.isRefreshing = false

                binding.progressBar.apply {
                    // Jumps to full, then fades out after the delay in scheduleHideProgressBar.
                    setProgressCompat(100, true)
                    scheduleHideProgressBar()
                }
            }
        }

        binding.webView.settings.defaultTextEncodingName = "UTF-8"
        binding.webView.settings.javaScriptEnabled = true

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                binding.progressBar.apply {
                    // Below 100 the bar is updated only while visible, so a load started by
                    // pull-to-refresh, which never shows the bar, keeps it hidden. At 100 it fills
                    // and schedules the hide.
                    if (newProgress < 100) {
                        if (visibility == View.VISIBLE) {
                            setProgressCompat(newProgress, true)
                        }
                    } else {
                        setProgressCompat(100, true)
                        scheduleHideProgressBar()
                    }
                }
            }

            override fun onCloseWindow(window: WebView?) {
                // Runs when the page closes its own window, for example with window.close, and
                // treats that as closing the browser.
                super.onCloseWindow(window)
                closeBrowser()
            }
        }

        // Tied to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed, in addition to the explicit remove in destroyWebView.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressCallback,
        )
    }

    private fun reloadWebView() {
        binding.webView.reload()
    }

    /**
     * Idle closes the browser after billing. Error shows the message in a dialog and leaves the
     * browser open.
     */
    private fun handleResult(result: BillingState) {
        when (result) {
            BillingState.Idle -> closeBrowser()
            is BillingState.Error -> {
                AlertDialogBuilder(requireContext())
                    .setTitle(R.string.error_title)
                    .setMessage(result.message)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setCancelable(true)
                    .show()
            }
        }
    }

    override fun onDestroy() {
        // GlobalScope lets the emit outlive this fragment. suspendRunCatching keeps a failing emit
        // from escaping the coroutine.
        GlobalScope.launch {
            suspendRunCatching {
                eventPipelines.recipeEvents.emit(RefreshSearchHome(true))
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Paired with the shown log in onViewCreated, so each view gets one shown and one close
        // event.
        navArgs.bundle.pridaTro?.let { modal ->
            analyticsLogger.log(PridaTroCloseLog(modal.url))
        }

        super.onDestroyView()
    }

    override fun onPause() {
        // State is saved before the WebView is paused. pauseTimers applies to every WebView in the
        // process, so resumeTimers in onResume must balance it.
        binding.webView.saveState(webViewState)
        scrollPosition = binding.webView.scrollY
        binding.webView.pauseTimers()
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    /**
     * onPause has already run by now, so these are the values it captured rather than live reads
     * from the WebView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(SAVED_INSTANCE_STATE_WEBVIEW_STATE, webViewState)
        outState.putInt(SAVED_INSTANCE_STATE_WEBVIEW_SCROLL_Y, scrollPosition)
    }

    private fun destroyWebView(binding: FragmentInAppBrowserBinding) {
        // The callback is removed so a late back press cannot reach the released binding. The
        // WebView is detached from its parent before destroy, as the WebView API expects.
        backPressCallback.remove()
        binding.swipeRefreshLayout.removeView(binding.webView)
        binding.webView.destroy()
    }

    /**
     * Back first steps through the WebView's history; only when there is no earlier page does it
     * close the browser.
     */
    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                closeBrowser()
            }
        }
    }
}
