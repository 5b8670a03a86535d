/*
 * Wires the app's side drawer to navigation, user state and the drawer's Compose content. When the
 * user moves between screens, the drawer is unlocked on three destinations and locked closed on
 * every other one. A one-time setup registers an open listener for analytics and captures the
 * premium, challenges and light-mode flags. It then fetches the current user off the main thread
 * and returns to the main thread for every view change. Clicks from the Compose content come back
 * through a single event handler, which navigates, logs the click and then closes the drawer.
 */
package home.drawer

import sidemenu.analytics.SideMenuLogger
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import theme.AppThemeSetting
import com.torvera.android.entity.AppTheme
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.home.NavigationItemIdentifier
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.search.feedback.SearchResultsMetadata
import com.torvera.android.entity.themeselection.ThemeSelectionRef
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.drawer.FullScreenSwipeableDrawerLayout
import com.google.android.material.navigation.NavigationView
import locale.settings.LocaleConfigurationRepository
import app.util2.DeepLinkOpener
import navigation.toNavigationItemIdentifier
import app.fragment.ChildFragmentListener
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.common.ScreenMetrics
import app.mise.compose.MiseTheme
import app.navigation.actions.NavigationActions
import premium.repository.PremiumInfoRepository
import premium.nav.PremiumFindMethodNavigator
import com.sellevik.android.recipe.search.restoftheworld.R
import androidx.core.view.GravityCompat
import navigation.NavGraphDirections
import app.settings.SettingsRoute
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder

/**
 * Implements DrawerActions over one drawer layout and its NavigationView. By default it uses its
 * own SupervisorJob scope with no dispatcher, so launched work runs on Dispatchers.Default, and
 * one failed launch does not cancel the scope.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class DrawerViewDelegateImpl(
    private val drawerLayout: FullScreenSwipeableDrawerLayout,
    private val navigationView: NavigationView,
    private val navController: NavController,
    private val fragmentManager: FragmentManager,
    private val featureTogglesRepository: FeatureToggleStore,
    private val currentUserRepository: CurrentUserRepository,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val configurationRepository: LocaleConfigurationRepository,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob()),
    private val analytics: SideMenuLogger,
    private val premiumTabNavigationProvider: PremiumFindMethodNavigator,
    private val appThemePreferenceRepository: AppThemeSetting,
    private val getWebViewUrlUseCase: WebViewUrlBuilder,
    private val devTools: ChildFragmentListener
) : DrawerActions {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The list is rebuilt on every call and compared by equality with the identifier mapped
        // from the new destination, so only these three fragment ids unlock the drawer.
        val screensToItemIdentifiers = listOf(
            NavigationItemIdentifier.LegacyResIdentifier(R.id.salonBrowsingFragment),
            NavigationItemIdentifier.LegacyResIdentifier(R.id.searchFragment),
            NavigationItemIdentifier.LegacyResIdentifier(R.id.homeFragment)
        )

        // For example, arriving at the search fragment makes this true and clears the lock, while
        // any destination outside the list, such as a profile screen, locks the drawer closed.
        val shouldEnableDrawer = screensToItemIdentifiers.any { it == destination.toNavigationItemIdentifier() }
        if (shouldEnableDrawer) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
        } else {
            lockDrawer()
        }
    }

    /**
     * Opening always targets the start-side drawer, and the swipe events only toggle the layout's
     * own swipe handling without changing the lock mode.
     */
    override fun onDrawerEvent(event: DrawerEvent) {
        when (event) {
            DrawerEvent.OpenDrawer -> drawerLayout.openDrawer(GravityCompat.START)
            DrawerEvent.DisableSwipeToOpenDrawer -> drawerLayout.disableSwipe()
            DrawerEvent.EnableSwipeToOpenDrawer -> drawerLayout.enableSwipe()
        }
    }

    /**
     * Meant to be called once per layout, because each call adds another drawer listener, and each
     * open would then log one more visit.
     */
    override fun initDrawer(isSystemDarkModeEnabled: Boolean) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerOpened(drawerView: View) {
                analytics.logVisit()
            }

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })

        // These flags are read once here and frozen into DrawerUiState, so later toggle or theme
        // changes do not reach content that is already built.
        val isPremiumFeaturesEnabled = premiumInfoRepository.isPremiumFeatureEnabled()
        val isRecipeChallengesEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.CHALLENGE_VISIBILITY)
        // USE_SYSTEM follows the caller's dark-mode flag, LIGHT is always light, and any other
        // theme value counts as dark. For example, USE_SYSTEM with system dark mode on gives
        // false.
        val isLightMode = when (appThemePreferenceRepository.getSelectedAppTheme()) {
            AppTheme.USE_SYSTEM -> !isSystemDarkModeEnabled
            AppTheme.LIGHT -> true
            else -> false
        }

        val drawerUiState = DrawerUiState(
            isPremiumFeaturesEnabled = isPremiumFeaturesEnabled,
            isRecipeChallengesEnabled = isRecipeChallengesEnabled,
            isLightMode = isLightMode
        )

        // The user fetch is a suspend call, so it runs in the delegate scope, and the scrim and
        // width steps run only after the user step has finished.
        delegateScope.launch {
            with(currentUserRepository.fetchCurrentUser()) {
                // Only a non-null, registered user gets the Compose content. Guests and failed
                // lookups keep whatever the NavigationView already shows, but still get the scrim
                // and width setup.
                if (this != null && this.registered) enableUserDrawer(this, drawerUiState)
            }
            setupDrawerUi()
            setupDrawerWidth()
        }
    }

    private fun lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * Every view change happens on the main thread because the calling coroutine runs on a
     * background dispatcher.
     */
    private suspend fun enableUserDrawer(user: CurrentUser, drawerUiState: DrawerUiState) {
        withContext(Dispatchers.Main) {
            // Clears any existing children and insets listener, so the ComposeView becomes the
            // navigation view's only content.
            navigationView.removeAllViews()
            navigationView.setOnApplyWindowInsetsListener(null)
            val composeView = ComposeView(navigationView.context).apply {
                // Disposes the composition when the view leaves the window, so the user flow
                // collection below stops with it.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    // Starts from the fetched user and then follows the repository's stream. If
                    // the stream emits null, the fetched user is passed on instead.
                    val currentUserState = currentUserRepository.observeCurrentUser().collectAsState(user)
                    // Evaluated once per composition, so a provider change is not picked up until
                    // the content is rebuilt.
                    val isJapanProvider = remember { configurationRepository.isJapanProvider() }
                    MiseTheme {
                        UserDrawerContent(
                            drawerUiState,
                            currentUserState.value ?: user,
                            isJapanProvider,
                            remember(this@DrawerViewDelegateImpl) { ::onEvent }
                        )
                    }
                }
            }
            navigationView.addView(composeView)
        }
    }

    /**
     * A premium user gets the in-app browser on the premium web page when WEBVIEW_PREMIUM_HOME is
     * on, and the default action when it is off. Everyone else is sent to the paywall tagged with
     * the drawer as the entry point.
     */
    private fun resolveDestination(isPremium: Boolean): NavDirections {
        return when {
            isPremium -> {
                if (featureTogglesRepository.isToggleEnabled(FeatureToggle.WEBVIEW_PREMIUM_HOME)) {
                    NavigationActions.inAppBrowserAction(
                        getWebViewUrlUseCase.buildUrl(WebViewPage.Premium).toInAppBrowserBundle()
                    )
                } else {
                    NavigationActions.defaultAction()
                }
            }
            else -> premiumTabNavigationProvider.openPaywall(LegacyFindMethod.DRAWER)
        }
    }

    /**
     * Written as a when expression, so each case must be handled. The also block afterwards closes
     * the drawer after every branch, including FAQ and dev tools.
     */
    private fun onEvent(event: DrawerItemEvent) = when (event) {
        DrawerItemEvent.OnFeedbackItemClicked -> {
            // The provider check is made again on every click rather than read from the remembered
            // value in the composition.
            if (configurationRepository.isJapanProvider()) {
                navController.navigate(NavigationActions.japanFeedbackAction())
            } else {
                navController.navigate(
                    NavigationActions.toSearchResults(
                        SearchResultsMetadata(
                            query = "",
                            perPage = "",
                            page = "",
                            order = ""
                        )
                    )
                )
            }
            analytics.logFeedbackClick()
        }
        is DrawerItemEvent.OnFollowerClicked -> {
            navController.navigate(NavigationActions.toUserFollowers(event.userId))
            analytics.logFollowersClick()
        }
        is DrawerItemEvent.OnFollowingClicked -> {
            navController.navigate(NavigationActions.toUserProfile(event.userId))
            analytics.logFollowingClick()
        }
        DrawerItemEvent.OnLoginClicked -> {
            navController.navigate(NavGraphDirections.actionToLogin())
            analytics.logFollowingClick()
        }
        DrawerItemEvent.OnPremiumItemClicked -> {
            // The same overridden premium flag picks the destination and is sent with the
            // analytics event, so the two always agree.
            val premium = premiumInfoRepository.isPremiumOverridden()

            navController.navigate(resolveDestination(premium))
            analytics.logPremiumServiceClick(premium)
        }
        is DrawerItemEvent.OnUserIconClicked -> {
            navController.navigate(NavigationActions.toUserProfileCompose(UserProfileComposeBundle(event.userId, null)))
            analytics.logUserClick()
        }
        is DrawerItemEvent.OnProfileItemClicked -> {
            navController.navigate(NavigationActions.toUserProfileCompose(UserProfileComposeBundle(event.userId, null)))
            analytics.logProfileClick()
        }
        DrawerItemEvent.OnActivityItemClicked -> {
            navController.navigate(NavigationActions.toMyNetwork(null, true))
            analytics.logActivityClick()
        }
        DrawerItemEvent.OnReportItemClicked -> {
            navController.navigate(
                NavigationActions.inAppBrowserAction(
                    getWebViewUrlUseCase.buildUrl(WebViewPage.RecipeReport).toInAppBrowserBundle()
                )
            )
            analytics.logRecipeReportClick()
        }
        DrawerItemEvent.OnRecentlyViewedRecipesItemClicked -> {
            // Under the Japan provider this click only logs and closes the drawer, without
            // navigating.
            if (!configurationRepository.isJapanProvider()) {
                navController.navigate(NavigationActions.toRecentlyViewedRecipes())
            }
            analytics.logRecentlyViewedRecipesClick()
        }
        DrawerItemEvent.OnSettingItemClicked -> {
            // Navigates by route string rather than by NavDirections, unlike the other
            // destinations.
            navController.navigate(SettingsRoute.MainSettingsRoute.fullRoute)
            analytics.logSettingsClick()
        }
        DrawerItemEvent.OnRecipeChallengesClicked -> {
            navController.navigate(NavigationActions.toRecipeChallenges())
            analytics.logChallengesClick()
        }

        DrawerItemEvent.OnThemeClicked -> {
            navController.navigate(NavigationActions.themeSelectionAction(ThemeSelectionRef.DRAWER))
        }

        DrawerItemEvent.OnFaqItemClicked -> openUrl(R.string.faq_url)
        // Passes the fragment manager to the dev tools listener instead of navigating.
        DrawerItemEvent.OnDevToolsClicked -> devTools.onChildFragmentAttached(fragmentManager)
    }.also { drawerLayout.closeDrawer(GravityCompat.START) }

    /**
     * Resolves the string resource through the drawer's context, so the URL follows the current
     * locale and configuration.
     */
    private fun openUrl(urlStringResource: Int) {
        DeepLinkOpener.openUrl(drawerLayout.context, drawerLayout.context.resources.getString(urlStringResource))
    }

    private suspend fun setupDrawerUi() {
        withContext(Dispatchers.Main) {
            // Sets the dimming colour drawn over the content while the drawer is open.
            drawerLayout.setScrimColor(ContextCompat.getColor(drawerLayout.context, R.color.drawer_scrim))
        }
    }

    private suspend fun setupDrawerWidth() {
        withContext(Dispatchers.Main) {
            // On narrow screens the drawer takes 80% of the screen width
            if (navigationView.context.resources.configuration.screenWidthDp <= 600) {
                val layoutParams = navigationView.layoutParams as ViewGroup.LayoutParams
                // For example, on a screen 1080 pixels wide the drawer becomes 864 pixels.
                // Reassigning the layout params makes the view lay out again with the new width.
                layoutParams.width = (ScreenMetrics.getScreenWidth(navigationView.context) * 0.8).toInt()
                navigationView.layoutParams = layoutParams
            }
        }
    }
}
