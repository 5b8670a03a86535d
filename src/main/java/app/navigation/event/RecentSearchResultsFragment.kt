/*
 * Hosts the recent search results list as a Compose screen and turns the view model's one-off
 * events into navigation, toasts, billing launches and a premium dialog. The view model is owned
 * by the parent fragment, so the screen and its parent share state, and host-level actions go
 * through a `SearchHostCallback` the parent registers. Event and bookmark-effect flows are
 * collected only while the view is at least STARTED. Filter results arrive through a fragment
 * result listener and success results through the back stack's `SavedStateHandle`. Billing
 * outcomes come back through an activity result launcher and either navigate up or show an error
 * dialog.
 */
package app.navigation.event

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import billing2.BillingRequestData
import billing2.BillingState
import premium.billing.BillingActivityResultContract
import com.torvera.android.billing.BillingUtils
import app.bookmark.BookmarkRecipeEffect
import com.torvera.android.analyticscontract.puree.logs.recipe.premium.BelteVioPaywallModalPurchaseClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.premium.BelteVioPaywallModalShowLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LoginLogEventRef
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.filters.SearchFiltersFragment
import com.torvera.mobile.kmp.type.FindMethod
import app.mise.compose.createComposeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import coil3.SingletonImageLoader
import app.coil.loadImageThumbnail
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import app.navigation.actions.SearchNavigation
import navigationresult.NavigationResult
import savedstate.observeNavigationResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fenterio.RecentSearchResultsScreen
import app.premium.dialog.SubscribeToPremiumDialog
import premium.nav.PremiumStrings
import app.search4.SearchCallbackRegistrar
import app.search4.SearchHostCallback
import app.search.events.SearchTab
import app.ui.extensions.showSnackBarResource
import app.ui.extensions.showToast
import com.sellevik.android.recipe.search.restoftheworld.R.string as Strings
import navids.Ids
import app.search.items.SearchViewEvent

internal class RecentSearchResultsFragment : Fragment(), SearchCallbackRegistrar {
    companion object Factory {
        /**
         * Stores the params under the same key that `queryParams` reads, so creating the fragment
         * any other way makes the first access to `queryParams` throw.
         */
        fun newInstance(queryParams: SearchQueryParams): RecentSearchResultsFragment {
            return RecentSearchResultsFragment().apply { arguments = bundleOf("QUERY_PARAMS_KEY" to queryParams) }
        }
    }

    private var callback: SearchHostCallback? = null
    /**
     * Read lazily without locking because it is only touched from main-thread lifecycle and
     * Compose code; it throws if the arguments lack the params rather than running with defaults.
     */
    private val queryParams: SearchQueryParams by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<SearchQueryParams>("QUERY_PARAMS_KEY")
            ?: throw IllegalArgumentException("Cannot launch RecentSearchResultsPaginationComposeFragment without SearchQueryParams")
    }
    private val analyticsLogger by inject<Analytics>()

    // The view model is shared with the parent fragment.
    private val viewModel: RecentSearchResultsViewModel by viewModel(
        ownerProducer = { requireParentFragment() },
    ) {
        // The params reach the view model only when the parent-scoped instance is first created; a
        // later fragment under the same parent reuses that instance and its original params.
        parametersOf(queryParams)
    }
    /**
     * A non-null value is the recipe whose premium dialog should be shown. It is set by
     * ShowBelteVioDialog and cleared only on dismiss, not when a purchase starts.
     */
    private val recipeIdState = MutableStateFlow<RecipeId?>(null)
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches CREATED; the callback receives a possibly null `BillingState`.
     */
    private val billingLauncher = registerForActivityResult(BillingActivityResultContract()) { onActivityResult(it) }
    /**
     * Resolved on every access rather than cached, so it needs the fragment to be attached inside
     * a navigation host whenever it is used.
     */
    private val navController: NavController get() = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView { renderContent() }

    override fun onResume() {
        super.onResume()
        // Guarding on the initial-load flag means the resume event is sent only until the first
        // load happens, not on every return to this screen.
        if (viewModel.isInitialLoad()) {
            viewModel.onEvent(SearchViewEvent.OnFragmentIsResumed(queryParams.via))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection pauses when the view drops below STARTED and restarts when it returns, so
        // events are handled only while the screen is visible.
        lifecycleScope.launch {
            viewModel.getEventFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleEvent(event) }
        }
        lifecycleScope.launch {
            viewModel.getBookmarkStateFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleUiEffect(event) }
        }
        // If there is no current back stack entry or it has no saved state handle, success results
        // are simply not observed.
        navController.currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.observeNavigationResult("NavigationResultSuccess", viewLifecycleOwner) { result: NavigationResult ->
                onNavigationResult(view, savedStateHandle, result)
            }
        }
        // Without a parent fragment the filters listener is not registered; the listener is tied
        // to the parent's lifecycle.
        val parentFragment = parentFragment ?: return
        parentFragment.setFragmentResultListener("Request.Search.Filters") { requestKey, bundle ->
            onFiltersResult(requestKey, bundle)
        }
    }

    /**
     * Until this is called, every `callback?.` call in this class is a silent no-op.
     */
    override fun registerCallback(callback: SearchHostCallback) {
        this.callback = callback
    }

    private fun handleUiEffect(event: BookmarkRecipeEffect) {
        // `ShowFollowPrompt` is deliberately ignored on this screen; the login prompt is tagged as
        // coming from search results.
        when (event) {
            is BookmarkRecipeEffect.ShowLoginPrompt -> navController.navigate(
                NavigationActions.toLoginPrompt(LoggingContext(loginLogEventRef = LoginLogEventRef.SEARCH_RESULT))
            )

            is BookmarkRecipeEffect.ShowError -> context?.showToast(event.error)
            is BookmarkRecipeEffect.ShowFollowPrompt -> Unit
        }
    }

    @Composable
    private fun renderContent() {
        // Both states are collected with lifecycle awareness, so the dialog below recomposes
        // whenever either the UI state or the pending recipe changes.
        val recentUiState by viewModel.getUiState().collectAsStateWithLifecycle()
        val recipeId by recipeIdState.collectAsStateWithLifecycle()

        RecentSearchResultsScreen(
            viewModel = viewModel,
            onFirstItemVisibilityChanged = { setRecentPaginationEnabled(it) },
            onEmptyResult = { clearPagination() },
            modifier = Modifier.fillMaxWidth(),
        )

        // The dialog needs both a pending recipe and a SKU in the UI state; if the SKU is null,
        // nothing is shown even though `recipeIdState` stays set.
        recipeId?.let { recipeId ->
            recentUiState.torveraSku?.let {
                SubscribeToPremiumDialog(
                    recipeId = recipeId,
                    torveraSku = it,
                    onDismissRequest = { clearPendingPurchase() },
                    onSubscribeButtonClicked = { startPurchase(recipeId, it) },
                )
            }
        }
    }

    private fun setRecentPaginationEnabled(enabled: Boolean) {
        // Reports whether the first item is visible for the recent pagination tab to the host,
        // which decides what to do with it.
        callback?.onTabChanged(SearchTab.RECENT_PAGINATION_COMPOSE, enabled)
    }

    private fun clearPagination() {
        // Called when the screen reports an empty result, asking the host to reset the recent
        // pagination tab.
        callback?.onTabReset(SearchTab.RECENT_PAGINATION_COMPOSE)
    }

    private fun clearPendingPurchase() {
        // Clearing to null removes the dialog on the next recomposition.
        recipeIdState.value = null
    }

    private fun startPurchase(recipeId: RecipeId, billingRequestData: BillingRequestData) {
        // The click is logged before the launch; `valueText.toInt()` requires the recipe id text
        // to be numeric, otherwise it throws before billing starts.
        analyticsLogger.log(
            BelteVioPaywallModalPurchaseClickLog(
                recipeId.valueText.toInt(),
                LegacyFindMethod.SEARCH_RESULT
            )
        )
        billingLauncher.launch(billingRequestData)
    }

    /**
     * Exhaustive `when` over the event type, so adding a new `NavigationEvent` subtype forces a
     * branch here; several branches deliberately do nothing.
     */
    private fun handleEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.SearchQueryChange ->
                callback?.onSearchQuerySelected(queryParams = event.searchQueryParams)

            is NavigationEvent.LaunchRecipeView ->
                with(event) {
                    // Public and private recipes differ only in the navigation action; both
                    // bundles carry the event's find methods and translation flag with the recipe
                    // search via.
                    navController.navigate(
                        NavigationActions.toRecipeViewBundle(
                            RecipeViewBundle(
                                recipeId = recipeId,
                                legacyFindMethod = legacyFindMethod,
                                findMethod = findMethod,
                                via = LegacyVia.RECIPE_SEARCH,
                                enableTranslation = translateRecipe,
                            )
                        )
                    )
                }

            is NavigationEvent.LaunchPrivateRecipeView ->
                with(event) {
                    navController.navigate(
                        NavigationActions.toRecipeViewAlt(
                            RecipeViewBundle(
                                recipeId = recipeId,
                                legacyFindMethod = legacyFindMethod,
                                findMethod = findMethod,
                                via = LegacyVia.RECIPE_SEARCH,
                                enableTranslation = translateRecipe,
                            )
                        )
                    )
                }

            NavigationEvent.LaunchPlayStore -> try {
                // Opens this app's own store listing by package name; if no activity can handle
                // the view intent, a toast is shown instead of crashing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")))
            } catch (_: ActivityNotFoundException) {
                context?.showToast(Strings.play_store_not_found_error)
            }

            is NavigationEvent.LaunchViewAllBookmark ->
                navController.navigate(
                    NavigationActions.toMyLibrary(isComingFromPendingIntent = false),
                    navOptions { configureNavOptions(this) },
                )

            is NavigationEvent.LaunchPaywall -> callback?.onDismissed()

            is NavigationEvent.StartBilling -> {
                // A non-zero trial length marks the request as a trial: for example 7 free trial
                // days passes true and 0 passes false, and the result travels as the request
                // metadata.
                val trialDays = event.pricingDetail.freeTrialDays
                val teaserOfferId = BillingUtils.isFreeTrial(trialDays != 0)
                billingLauncher.launch(
                    BillingRequestData(
                        skuId = event.pricingDetail.skuId,
                        applyingSubscriptionOfferId = event.pricingDetail.offerId,
                        via = LegacyVia.PREMIUM_TEASER_SEARCH_RESULT,
                        metadata = teaserOfferId,
                    )
                )
            }

            is NavigationEvent.ShowError -> context?.showToast(Strings.search_results_error)

            is NavigationEvent.LaunchSearchResultsFeedbackScreen -> if (viewModel.isJapanFlag()) {
                // The view model's Japan flag picks the feedback destination; otherwise the event
                // metadata is forwarded to the search results action.
                navController.navigate(
                    NavigationActions.japanFeedbackAction(),
                )
            } else {
                navController.navigate(
                    NavigationActions.toSearchResults(event.metadata),
                )
            }

            is NavigationEvent.LaunchSearchFilters ->
                navController.navigate(
                    NavigationActions.toSearchFilters(
                        query = event.query,
                        searchFilters = event.searchFilters,
                        totalRecipesCount = event.totalRecipesCount,
                    ),
                )

            NavigationEvent.OpenRecipeEditor ->
                navController.navigate(
                    NavigationActions.toEditRecipe(
                        EditRecipeBundle(
                            findMethod = LegacyFindMethod.SEARCH_RESULT,
                            ref = LegacyFindMethod.SEARCH_RESULT,
                        )
                    )
                )

            is NavigationEvent.LaunchQuaraVio -> {
                // Always opens the searched recipe details as a non-popularity search, using the
                // query params carried by the event.
                navController.navigate(
                    SearchNavigation.yourSearchedRecipeDetails(
                        queryParams = event.queryParams,
                        isPopularitySearch = false,
                    ),
                )
            }

            is NavigationEvent.OpenLorvibexDetailsScreen -> {
                // The leading argument is passed as null; the comment target, logging context and
                // find method come straight from the event.
                navController.navigate(
                    NavigationActions.toAlmeRex(
                        AlmeRexBundle(
                            null,
                            commentTarget = event.commentTarget,
                            loggingContext = event.loggingContext,
                            findMethod = event.findMethod,
                        )
                    ),
                )
            }

            is NavigationEvent.LaunchMyLibrarySearchResultScreen ->
                navController.navigate(
                    NavigationActions.toMyLibrarySearchResult(
                        MyLibrarySearchResultBundle(
                            event.query,
                            null,
                            null,
                            emptyList(),
                            MyLibraryRecipeSorting.NEWEST,
                            LegacyFindMethod.SEARCH_TAB,
                        )
                    ),
                )

            is NavigationEvent.PrefetchRecipeImage ->
                context?.let { SingletonImageLoader.get(it).loadImageThumbnail(it, event.image) }

            is NavigationEvent.NavigateToAddRecipeToFolderScreen ->
                navController.navigate(
                    NavigationActions.toObvoZo(
                        ObvoZoBundle(
                            mode = ObvoZoBundle.Mode.AddToBookmarkFolder(
                                recipeId = event.recipeId,
                                isBookmarked = event.isBookmarked,
                            )
                        ),
                    )
                )

            is NavigationEvent.NavigateToChallenge -> callback?.onChallengeSelected(challengeId = event.challengeId)

            is NavigationEvent.NavigateToPaywallRecipeScreen -> navController.navigate(
                NavigationActions.toRecipeView(
                    RecipeViewBundle(
                        recipeId = event.recipeId,
                        legacyFindMethod = LegacyFindMethod.SEARCH_RESULT,
                        findMethod = FindMethod.SEARCH_RESULT,
                        via = LegacyVia.PREMIUM_RECIPE,
                    )
                )
            )

            is NavigationEvent.OpenLorvibexListScreen, is NavigationEvent.LaunchPremiumExpiryDialog -> Unit

            is NavigationEvent.ShowBelteVioDialog -> {
                // Logs the modal impression first, then setting the state makes `renderContent`
                // show the dialog, provided the UI state has a SKU.
                analyticsLogger.log(
                    BelteVioPaywallModalShowLog(
                        recipeId = event.recipeId.valueText.toInt(),
                        findMethod = LegacyFindMethod.SEARCH_RESULT,
                    )
                )
                recipeIdState.value = event.recipeId
            }
        }
    }

    private fun configureNavOptions(navOptionsBuilder: NavOptionsBuilder) {
        // Pops the back stack up to this destination, leaving it in place because inclusive is not
        // set, before opening My Library.
        navOptionsBuilder.popUpTo(Ids.view_all_bookmarks_pop_up_destination)
    }

    private fun onNavigationResult(view: View, savedStateHandle: SavedStateHandle, result: NavigationResult) {
        // The snackbar is skipped when the Japan flag is set, but the result is removed in both
        // cases.
        if (!viewModel.isJapanFlag()) {
            showSnackBarResource(view, Strings.navigation_result_success_message)
        }
        // Removing the entry consumes the result, so it is not delivered again when the view is
        // recreated and observes the handle anew.
        savedStateHandle.remove<NavigationResult>("NavigationResultSuccess")
    }

    private fun onFiltersResult(requestKey: String, bundle: Bundle) {
        // Decodes the filters from the result bundle and passes them to the view model, which
        // reloads the results; the request key is unused.
        val searchFilters = SearchFiltersFragment.fromBundle(bundle)
        viewModel.onEvent(SearchViewEvent.OnApplyFilters(searchFilters))
    }

    private fun navigateBack() {
        // Used only after billing returns to `Idle`, closing this destination.
        navController.navigateUp()
    }

    private fun showErrorDialog(errorMessage: String) {
        // The dialog can be dismissed by its button or by cancelling; it shows the billing error
        // message as its text.
        AlertDialogBuilder(requireContext())
            .setTitle(PremiumStrings.billing_error_dialog_title)
            .setMessage(errorMessage)
            .setPositiveButton(PremiumStrings.billing_error_dialog_positive_button, ::onDialogDismiss)
            .setCancelable(true)
            .show()
    }

    private fun onDialogDismiss(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    private fun onActivityResult(state: BillingState?) {
        // Only `Idle` and `Error` trigger UI here; every other state, including null, is ignored.
        when (state) {
            BillingState.Idle -> navigateBack()
            is BillingState.Error -> showErrorDialog(state.message)
            else -> Unit
        }
    }
}
