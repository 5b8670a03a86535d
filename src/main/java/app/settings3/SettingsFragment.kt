/*
 * Hosts the settings screens as Compose content inside a fragment, drawing its list from the view
 * model's state and reacting to the view model's one-off navigation events. Two navigation
 * controllers are in play: a Compose NavHostController remembered in buildSettingsSection switches
 * between the in-fragment list, account, about and invite pages, and the fragment's own
 * NavController, reached through navController(), leaves for routes and directions outside this
 * host. Events flow from viewModel.effects into SettingsActionCollector, which picks one of the
 * two controllers, an external URL opener or the feedback sender for each event type.
 */
package app.settings3

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import app.feedback.FeedbackEmailSender
import app.fragment.ChildFragmentListener
import app.mise.compose.createComposeView
import app.navigation.actions.NavigationActions
import navigation.Destinations
import app.settings.SettingsRoute
import app.settings.events.NavigationEvent
import app.ui.extensions.showToast
import app.util2.DeepLinkOpener
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder
import account.AccountConfirmationUrlBuilder
import velrora.VelroRa
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.nav.PremiumFindMethodNavigator
import resources.SettingsStrings
import settings.about.AboutSettingViewContent
import settings.account.AccountSettingScreen

class SettingsFragment : Fragment() {

    /**
     * Supplies both the state that feeds the list and the effects flow of navigation events; it is
     * also passed as the list's eventListener, so list taps go back into it and return as effects.
     */
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Only used by showChildDialog, which hands it this fragment's child fragment manager; the
     * feedback mail path resolves a separate FeedbackEmailSender in showDialog instead.
     */
    private val feedbackEmailSender: ChildFragmentListener by inject()

    private val findMethodHandler by inject<PremiumFindMethodNavigator>()
    /**
     * Read together with serviceConfig only when building the premium account URL.
     */
    private val userProvider by inject<LocaleConfigurationRepository>()
    private val serviceConfig by inject<ApiEndpointRepositoryHandler>()
    /**
     * Builds the web page URLs that the personal information and password handlers wrap into
     * in-app browser bundles.
     */
    private val browserNavigator by inject<WebViewUrlBuilder>()
    private val urlProvider by inject<AccountConfirmationUrlBuilder>()

    /**
     * The whole view is a Compose host; everything below is composed inside it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = createComposeView {
        buildSettingsContent()
    }

    @Composable
    private fun buildSettingsContent() {
        // collectAsState recomposes on every new state, so each emission passes a fresh item list
        // down to the list route.
        val state by viewModel.state.collectAsState()
        buildSettingsSection(state.items)
    }

    @Composable
    private fun buildSettingsSection(items: List<SettingsItem>) {
        // rememberNavController keeps the same controller across recompositions, so the
        // in-fragment back stack survives state updates.
        val navHostController = rememberNavController()
        CompositionLocalProvider(LocalNavHostController provides navHostController) {
            // Reading the local back right after providing it yields the same controller, which
            // the collector and NavHost then share.
            val currentNavController = LocalNavHostController.current
            // The Unit key makes this run once when it enters composition, not on every state
            // change.
            LaunchedEffect(Unit) {
                // Collect the view model's navigation events while the view is at least started
                lifecycleScope.launch {
                    // The collection runs in the fragment's lifecycleScope and flowWithLifecycle
                    // pauses it whenever the view lifecycle drops below STARTED, so events are
                    // only handled while the view is visible.
                    viewModel.effects
                        .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                        .collect(SettingsActionCollector(currentNavController))
                }
            }

            // The list route is the first page; the other three are reached only through navigate
            // calls.
            NavHost(
                navController = currentNavController,
                startDestination = SettingsDestination.SettingsListRoute
            ) {
                buildNavGraph(items, this)
            }

        }
    }

    /**
     * Inner so it can reach the fragment's helpers and requireContext; the navController it
     * receives is the Compose controller, used only for the about and account events.
     */
    private inner class SettingsActionCollector(
        private val navController: NavHostController
    ) : FlowCollector<app.settings.events.NavigationEvent> {
        override suspend fun emit(value: app.settings.events.NavigationEvent) {
            when (value) {
                // About and account pages live in this fragment's NavHost, so they use the Compose
                // controller rather than the fragment's.
                NavigationEvent.NavigateToAboutScreen -> {
                    navController.navigate(SettingsDestination.AboutSettingRoute)
                }
                NavigationEvent.NavigateToAccountSettingScreen -> {
                    navController.navigate(SettingsDestination.AccountSettingRoute)
                }
                // The feedback event does not navigate anywhere; it starts the feedback email
                // flow.
                NavigationEvent.NavigateToFeedbackMailScreen -> {
                    showDialog()
                }
                NavigationEvent.NavigateToJpChangePhoneGuideScreen -> {
                    // Opens a fixed help article through DeepLinkOpener rather than any navigation
                    // graph.
                    DeepLinkOpener.openUrl(requireContext(), "https://help-center.example/hc/ja/articles/9571842202137")
                }
                NavigationEvent.NavigateToNotificationPreferenceScreen -> {
                    // A string route on the fragment's graph, leaving the Compose host.
                    navigateToRoute(SettingsRoute.NotificationPreferencesRoute.fullRoute)
                }
                NavigationEvent.NavigateToPaywall -> {
                    // The paywall directions come from the premium navigator, tagged with the
                    // SETTINGS find method.
                    navigateToDirections(
                        findMethodHandler.openPaywall(LegacyFindMethod.SETTINGS)
                    )
                }
                NavigationEvent.NavigateToPremiumAccount -> {
                    // Built by plain concatenation: with base URL B and locale code L the result
                    // is B/L/me/premium_account, so B should not end with a slash.
                    val premiumDetailsUrl = serviceConfig.baseUrl + "/" + userProvider.localeCode + "/me/premium_account"
                    DeepLinkOpener.openUrl(requireContext(), premiumDetailsUrl)
                }
                is NavigationEvent.NavigateToRegionSelectionScreen -> {
                    // The event's provider id and country code preselect the picker on the region
                    // screen.
                    navigateToDirections(
                        NavigationActions.toRegionProvider(
                            initialProviderId = value.providerId,
                            initialRegionCode = value.countryCode,
                        )
                    )
                }
                NavigationEvent.NavigateToTermsAndPolicyScreen -> {
                    // navController here is a property, not a function, so navController() calls
                    // the fragment's method and this goes to the fragment's graph.
                    navController().navigate(Destinations.norleRaSetting)
                }
                NavigationEvent.OpenThemeSelection -> {
                    navigateToDirections(NavigationActions.themeSelectionAction(ThemeSelectionRef.SETTINGS))
                }
            }

        }
    }

    /**
     * Registers the four in-fragment destinations, each keyed by a SettingsDestination type; items
     * is captured by the list route's content lambda.
     */
    private fun buildNavGraph(
        items: List<SettingsItem>,
        builder: NavGraphBuilder
    ) {
        builder.composable<SettingsDestination.SettingsListRoute>(
            enterTransition = {
                enterTransition()
            },
            exitTransition = {
                exitTransition()
            },
            popEnterTransition = {
                enterTransition()
            },
            popExitTransition = {
                exitTransition()
            },
            content = {
                buildSettingsListRoute(items)
            }
        )

        // The account page's content comes from buildMoreRoute.
        builder.composable<SettingsDestination.AccountSettingRoute>(
            enterTransition = {
                enterTransitionThird()
            },
            exitTransition = {
                exitTransitionThird()
            },
            popEnterTransition = {
                enterTransitionThird()
            },
            popExitTransition = {
                exitTransitionThird()
            },
            content = {
                buildMoreRoute()
            }
        )

        // Invite friends, opened from the account page with its find method.
        builder.composable<SettingsDestination.RecipeItem>(
            enterTransition = {
                enterTransitionSecondary()
            },
            exitTransition = {
                exitTransitionSecondary()
            },
            popEnterTransition = {
                enterTransitionSecondary()
            },
            popExitTransition = {
                exitTransitionSecondary()
            },
            content = SettingsFragmentSingletons.recipeItemScreen
        )

        // The about page's content comes from buildAccountRoute.
        builder.composable<SettingsDestination.AboutSettingRoute>(
            enterTransition = {
                popEnterTransition()
            },
            exitTransition = {
                popExitTransition()
            },
            popEnterTransition = {
                popEnterTransition()
            },
            popExitTransition = {
                popExitTransition()
            },
            content = {
                buildAccountRoute()
            }
        )

    }

    /**
     * All eight transition helpers return None, so no route in this host animates on push or pop.
     */
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition = EnterTransition.None
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition = ExitTransition.None
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransitionThird(): EnterTransition = EnterTransition.None
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransitionThird(): ExitTransition = ExitTransition.None
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransitionSecondary(): EnterTransition = EnterTransition.None
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransitionSecondary(): ExitTransition = ExitTransition.None
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition = EnterTransition.None
    private fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition = ExitTransition.None

    @Composable
    private fun buildAccountRoute() {
        // Both callbacks leave the Compose host through the fragment's NavController.
        AboutSettingViewContent(
            onAppVersionClicked = { navigateToPrivacyPolicy() },
            onLicenseClicked = { openLicenses() }
        )
    }

    /**
     * The app version row opens SettingsRoute.AboutRoute.
     */
    private fun navigateToPrivacyPolicy() {
        navController().navigate(SettingsRoute.AboutRoute.fullRoute)
    }

    private fun openLicenses() {
        // The title is set before navigating so the licenses screen picks it up when it opens.
        OssLicensesMenuActivity.setActivityTitle(getString(SettingsStrings.licensesTitle))
        navController().navigate(SettingsRoute.LicensesRoute.fullRoute)
    }

    @Composable
    private fun buildSettingsListRoute(items: List<SettingsItem>) {
        // Back from the list pops the fragment's back stack, not the Compose one, so it leaves the
        // settings host as a whole.
        renderSettingsViewContent(
            settingsItems = items,
            onNavigateBackClicked = ::popBackStack,
            onDebugMenuClicked = this::showChildDialog,
            eventListener = viewModel,
        )
    }

    private fun navigateToRoute(route: String) {
        navController().navigate(route)
    }

    /**
     * Used for NavDirections targets; string routes go through navigateToRoute.
     */
    private fun navigateToDirections(navDirections: NavDirections) {
        with(navController()) {
            navigate(navDirections)
        }
    }

    private fun popBackStack() {
        navController().popBackStack()
    }

    private fun showChildDialog() {
        // The debug menu is shown by giving the listener the child fragment manager to attach
        // into.
        feedbackEmailSender.onChildFragmentAttached(childFragmentManager)
    }

    @Composable
    private fun buildMoreRoute() {
        // Handler names differ from what they open: navigateToLegalLinks opens the blocked users list,
        // and navigateToHelpBrowser the password settings page.
        AccountSettingScreen(
            onBlockedListClicked = this::navigateToLegalLinks,
            onNavigatePersonalInformationSettingsClicked = this::navigateToBrowser,
            showAccountDeletionConfirmationDialog = this::showConfirmDialog,
            onChangePasswordClicked = this::navigateToHelpBrowser,
        )
    }

    private fun navigateToLegalLinks() {
        navController().navigate(VelroRa.BlockedUsersList.fullRoute)
    }

    private fun navigateToBrowser() {
        // The personal information page carries a SETTINGS logging context; the password page
        // built in navigateToHelpBrowser carries none.
        val inAppBrowserBundle = browserNavigator.buildUrl(
            type = WebViewPage.PersonalInformationSettings
        ).toInAppBrowserBundle(
            loggingContext = LoggingContext(LegacyFindMethod.SETTINGS)
        )

        navController().navigate(NavigationActions.inAppBrowserAction(inAppBrowserBundle))
    }

    private fun showConfirmDialog() {
        // Account deletion goes through this confirmation first; the positive button opens the
        // confirmation URL and the negative one only lets the dialog dismiss.
        AlertDialogBuilder(requireContext())
            .setTitle(SettingsStrings.dialogTitle)
            .setMessage(SettingsStrings.dialogMessage)
            .setPositiveButton(SettingsStrings.positiveButtonText, ::onConfirmPositive)
            .setNegativeButton(SettingsStrings.negativeButtonText, ::onConfirmNegative)
            .show()
    }

    private fun onConfirmPositive(dialog: DialogInterface, which: Int) {
        // The URL is fetched from urlProvider at click time, then opened outside the navigation
        // graph.
        DeepLinkOpener.openUrl(requireContext(), urlProvider.getAccountConfirmationUrl())
    }

    private fun onConfirmNegative(dialog: DialogInterface, which: Int) {
    }

    private fun navigateToHelpBrowser() {
        val inAppBrowserBundle = browserNavigator.buildUrl(WebViewPage.PasswordSettings).toInAppBrowserBundle()
        navController().navigate(NavigationActions.inAppBrowserAction(inAppBrowserBundle))
    }

    private fun navController(): NavController {
        // Returns the controller of the host this fragment sits in, not the Compose controller,
        // and throws if the fragment has no NavHost ancestor.
        return  findNavController()
    }

    private fun showDialog() {
        // Resolved from Koin on each call rather than held as a field.
        val feedbackEmailSender = get<FeedbackEmailSender>()
        // The lambda passed in shows the toast whenever the sender invokes it.
        feedbackEmailSender.sendFeedbackWithDefaultSubject(requireActivity()) {
            showToastMessage()
        }
    }

    private fun showToastMessage() {
        requireContext().showToast(SettingsStrings.toastMessage)
    }

}
