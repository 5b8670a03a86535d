/*
 * Hosts the search home screen as a Compose view and turns the view model's one-shot effects into
 * navigation, in-app browser, deep link, toast and billing actions. The view model supplies the UI
 * state and an effect flow. onViewCreated collects that flow while the view is at least STARTED,
 * and handleEvent sends each effect to one helper. Injected repositories provide the badge state,
 * the premium check used for rendering and for gating premium URLs, and the shared event pipeline
 * that opens the drawer. Billing starts from an effect, and its result comes back through the
 * launcher registered at construction.
 */
package com.torvera.android.search.tab.home

import app.actions.OpenDrawer
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import premium.billing.BillingActivityResultContract
import billing2.BillingRequestData
import billing2.BillingState
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LoginLogEventRef
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.mobile.kmp.type.FindMethod
import app.mise.compose.createComposeView
import app.util2.DeepLinkHandler
import app.util2.DeepLinkOpener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import directions.SearchHomeFragmentDirections
import app.events.EventPipelines
import app.ui.extensions.resolveText
import kotlinx.coroutines.launch
import mynetwork.MyNetworkDirections
import navids.Ids
import tordavel.TordaVelRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.nav.PremiumPaywallNavigator
import premium.nav.PremiumStrings
import premium.repository.PremiumInfoRepository
import searchhome.SearchHomeFragmentArgs
import search.tab.home.SearchHomeViewModel
import search.home.SearchHomeEffect
import search.home.SearchHomeEvent
import torvera.search.compose.SearchHomeScreen
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder

class SearchHomeFragment : Fragment() {

    /**
     * Koin scopes this view model to the fragment. It is both the source of uiState and eventFlow
     * and the event listener handed to the screen.
     */
    private val homeViewModel: SearchHomeViewModel by viewModel()
    /**
     * Navigation arguments for this destination. Its queryParams can be null, so every read uses a
     * safe call.
     */
    private val queryParamsViewModel: SearchHomeFragmentArgs by navArgs()

    /**
     * Only its shareEvents stream is used here, to emit OpenDrawer when the drawer button is
     * clicked.
     */
    private val searchRepository: EventPipelines by inject()
    /**
     * isPremiumOverridden on this repository decides both the member-search flag shown on screen
     * and whether premium URL clicks go to the paywall.
     */
    private val premiumStatus: PremiumInfoRepository by inject()
    /**
     * Supplies badgeState, which is collected inside the Compose content and passed to the screen.
     */
    private val searchAnalyticsTracker: TordaVelRepository by inject()
    private val paywallNavigator: PremiumPaywallNavigator by inject()
    /**
     * Builds the web view URLs for the category effects, which then open in the in-app browser.
     */
    private val inAppUrlResolver: WebViewUrlBuilder by inject()
    /**
     * Receives deep link effects together with a Context and the nav controller, and either
     * handles the link or opens it in a browser.
     */
    private val shareLauncher: DeepLinkHandler by inject()
    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the fragment is created. Only Idle (the purchase went through) and Error are handled;
     * a cancel (null) is ignored.
     */
    private val resultLauncher: ActivityResultLauncher<BillingRequestData> =
        registerForActivityResult(BillingActivityResultContract()) { result ->
            if (result == BillingState.Idle) {
                onEmptyResult()
            } else if (result is BillingState.Error) {
                showErrorDialog(result.message)
            }
        }

    /**
     * Looked up on every access from the current controller's graph. The cast throws if
     * Ids.searchNavGraph is missing or is not a NavGraph. Callers change its start destination
     * right before navigating.
     */
    private val navGraph: NavGraph
        get() = findNavController().graph.findNode(Ids.searchNavGraph) as NavGraph

    /**
     * This is a plain getter rather than Compose state. The screen therefore sees a new value only
     * when its content recomposes for some other reason.
     */
    private val isPremiumUser
        get() = premiumStatus.isPremiumOverridden()

    private fun navigateToSearchHistory() {
        findNavController().navigate(SearchHomeFragmentDirections.defaultAction())
    }

    private fun navigateToSearchSettings() {
        findNavController().navigate(SearchHomeFragmentDirections.toSearchSettings())
    }

    private fun navigateToSearchFilter() {
        findNavController().navigate(SearchHomeFragmentDirections.toSearchFilter())
    }

    private fun navigateToPremiumSearch() {
        findNavController().navigate(SearchHomeFragmentDirections.toPremiumSearch())
    }

    /**
     * Opens the paywall with the search-tab find method, an empty query and teaser content. Only
     * the entry point and the subscription source differ between callers.
     */
    private fun navigateToPaywall(via: LegacyVia, subscriptionSource: SubscriptionSource) {
        findNavController().navigate(
            paywallNavigator.openPaywall(
                findMethod = LegacyFindMethod.SEARCH_TAB,
                via = via,
                subscriptionSource = subscriptionSource,
                query = "",
                content = PaywallContent.TEASER
            )
        )
    }

    /**
     * The checks run in order. A non-premium user goes to the paywall, and a premium user who is
     * not registered goes to login. Only a premium, registered user gets the URL in the in-app
     * browser. For example, premium true and registered false leads to the login screen, and the
     * URL is not opened.
     */
    private fun handleUrlClick(url: String, isUserRegistered: Boolean) {
        if (!premiumStatus.isPremiumOverridden()) {
            findNavController().navigate(
                paywallNavigator.openPaywall(
                    findMethod = LegacyFindMethod.SEARCH_TAB,
                    via = LegacyVia.SEARCH_TAB,
                    subscriptionSource = SubscriptionSource.NONE,
                    query = "",
                    content = PaywallContent.TEASER
                )
            )
            // Returning here means a non-premium user never reaches the login or browser steps.
            return
        }
        if (!isUserRegistered) {
            val direction = SearchHomeFragmentDirections.toLogin(
                LoggingContext(loginLogEventRef = LoginLogEventRef.SEARCH_TAB)
            )
            findNavController().navigate(direction)
            return
        }
        findNavController().navigate(
            SearchHomeFragmentDirections.inAppBrowserAction(
                inAppBrowserBundle = url.toInAppBrowserBundle()
            )
        )
    }

    /**
     * Wraps both the legacy and the current find method in one bundle. The recipe may be null and
     * is passed through as is.
     */
    private fun navigateToRecipe(
        recipeId: RecipeId,
        recipe: Recipe?,
        findMethod: LegacyFindMethod,
        fromPage: FindMethod,
        via: LegacyVia?,
    ) {
        findNavController().navigate(
            SearchHomeFragmentDirections.toRecipeViewBundle(
                RecipeViewBundle(
                    recipeId = recipeId,
                    recipe = recipe,
                    legacyFindMethod = findMethod,
                    findMethod = fromPage,
                    via = via,
                )
            )
        )
    }

    private fun navigateToSearchResults(queryParams: SearchQueryParams) {
        // Sets the search graph's start destination to the results screen before navigating. The
        // change stays on the shared graph until navigateToNewSearch overwrites it.
        navGraph.setStartDestination(Ids.searchResults)
        findNavController().navigate(
            SearchHomeFragmentDirections.toSearchQueryParams(queryParams)
        )
    }

    private fun navigateToNewSearch() {
        // Follows the same pattern as navigateToSearchResults, with the new-search screen as start
        // destination and an empty query tagged as a search-tab search. The search bar click also
        // takes this path.
        navGraph.setStartDestination(Ids.newSearch)
        findNavController().navigate(
            SearchHomeFragmentDirections.toNewSearch(
                SearchQueryParams(
                    query = "",
                    findMethod = FindMethod.SEARCH_TAB
                )
            )
        )
    }

    /**
     * Each effect triggers exactly one action. The deep link, promo code and toast branches need a
     * Context and do nothing when the fragment has none.
     */
    private fun handleEvent(event: SearchHomeEffect) {
        when (event) {
            SearchHomeEffect.LaunchFullSearchHistoryScreen -> navigateToSearchFilter()
            SearchHomeEffect.LaunchFullRecentlyViewedRecipesScreen -> navigateToSearchSettings()
            SearchHomeEffect.LaunchFullLatestPublishedRecipesScreen -> navigateToSearchHistory()
            is SearchHomeEffect.LaunchRecipeView -> navigateToRecipe(
                recipeId = event.recipeId,
                recipe = event.recipe,
                findMethod = event.legacyFindMethod,
                fromPage = event.findMethod,
                via = event.via
            )

            SearchHomeEffect.LaunchHallOfFameEntriesScreen -> navigateToPremiumSearch()
            is SearchHomeEffect.LaunchWithLegacyVia -> navigateToPaywall(
                event.via,
                SubscriptionSource.CTA_PREMIUM_SEARCH
            )

            is SearchHomeEffect.LaunchSearchResult -> navigateToSearchResults(event.queryParams)
            SearchHomeEffect.LaunchSearchSuggestions -> navigateToNewSearch()

            is SearchHomeEffect.LaunchPremiumContents -> handleUrlClick(
                url = event.url,
                isUserRegistered = event.isUserRegistered,
            )

            is SearchHomeEffect.LaunchCategoryScreen -> findNavController().navigate(
                SearchHomeFragmentDirections.inAppBrowserAction(
                    inAppBrowserBundle = inAppUrlResolver.buildUrl(
                        WebViewPage.RecipeCategory(event.categoryItem.categoryId)
                    ).toInAppBrowserBundle(
                        loggingContext = LoggingContext(
                            findMethod = LegacyFindMethod.SEARCH_TAB
                        )
                    )
                )
            )

            is SearchHomeEffect.LaunchSeeMoreCategoryScreen -> findNavController().navigate(
                SearchHomeFragmentDirections.inAppBrowserAction(
                    inAppBrowserBundle = inAppUrlResolver.buildUrl(
                        WebViewPage.RecipeCategoryAll
                    ).toInAppBrowserBundle()
                )
            )

            is SearchHomeEffect.LaunchByDeepLinkUrl -> {
                context?.let {
                    shareLauncher.handleLinkOrOpenInBrowser(it, findNavController(), event.url)
                }
            }

            is SearchHomeEffect.LaunchByGoogleIabOnetimePromoCode -> {
                context?.let {
                    DeepLinkOpener.openUrl(it, event.redeemUrl, allowedDefaultApps = true)
                }
            }

            is SearchHomeEffect.ShowErrorMessage -> {
                context?.let {
                    Toast.makeText(it, it.resolveText(event.message), Toast.LENGTH_SHORT).show()
                }
            }

            is SearchHomeEffect.StartBillingProcess -> resultLauncher.launch(event.data)
        }
    }

    private fun onEmptyResult() {
        // Nothing to do when billing completes.
    }

    /**
     * requireContext throws if the fragment is not attached when this runs. The OK button only
     * dismisses the dialog, and the dialog can also be cancelled.
     */
    private fun showErrorDialog(errorMessage: String) {
        AlertDialogBuilder(
            requireContext()
        ).setTitle(PremiumStrings.errorTitle)
            .setMessage(errorMessage)
            .setPositiveButton(PremiumStrings.ok) { di: DialogInterface, _ -> run { di.dismiss() } }
            .setCancelable(true)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both state flows are collected with lifecycle awareness, so updates pause while the
        // lifecycle is below STARTED.
        return createComposeView {
            val uiState by homeViewModel.uiState.collectAsStateWithLifecycle()
            val badgeState by searchAnalyticsTracker.badgeState.collectAsStateWithLifecycle()
            // eventListener is the view model itself, so screen events go straight to it. Clicks
            // that only navigate are handled by the lambdas passed here.
            SearchHomeScreen(
                viewState = uiState,
                eventListener = homeViewModel,
                badgesState = badgeState,
                isMemberSearch = isPremiumUser,
                onClickDrawer = {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // emit suspends, which is why it runs in a coroutine tied to the view
                        // lifecycle. The coroutine is cancelled if the view is destroyed before
                        // the emit completes.
                        searchRepository.shareEvents.emit(OpenDrawer)
                    }
                },
                onClickSearchBar = {
                    navigateToNewSearch()
                },
                onClickActivity = {
                    findNavController().navigate(
                        MyNetworkDirections.toMyNetwork(
                            LoggingContext(
                                findMethod = LegacyFindMethod.SEARCH_TAB,
                                via = LegacyVia.ACTIVITY_ICON,
                            )
                        )
                    )
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // When this destination was reached from a pending intent, it pops itself off the back
        // stack on every resume. The flag is still reported to the view model below.
        if (queryParamsViewModel.queryParams?.isComingFromPendingIntent == true) {
            findNavController().popBackStack()
        }

        // Passes the flag as it is, so the view model receives true, false, or null when there are
        // no query params.
        homeViewModel.onEvent(
            SearchHomeEvent.OnResumeScreen(queryParamsViewModel.queryParams?.isComingFromPendingIntent)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val eventFlow = homeViewModel.eventFlow
        // The coroutine runs in the fragment's lifecycleScope but is gated by the view lifecycle.
        // flowWithLifecycle starts collecting each time the view reaches STARTED and stops when it
        // drops below, so handleEvent is not called while the view is stopped.
        lifecycleScope.launch {
            eventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }
}
