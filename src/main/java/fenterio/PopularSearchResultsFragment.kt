/*
 * Shows the popular-results tab as a Compose screen backed by FenteRioPaginationViewModel, and
 * turns the model's one-off effects into navigation, toasts, host callbacks or image prefetches.
 * The query comes from the fragment arguments and is read lazily the first time the view model is
 * built, because Koin passes it to the model as a parameter. Two flows are collected: navigation
 * effects and bookmark effects. Both are collected only while the view lifecycle is at least
 * STARTED. Filter results posted to the parent fragment are fed back to the model as an
 * apply-filters event. The host container hands over a SearchHostCallback through
 * registerCallback; events routed to that callback do nothing until it is set.
 */
package fenterio

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.bookmark.BookmarkRecipeEffect
import app.coil.loadImageThumbnail
import app.mise.compose.createComposeView
import app.navigation.actions.NavigationActions
import app.navigation.actions.SearchNavigation
import app.navigation.event.NavigationEvent
import app.search.items.SearchViewEvent
import app.search.popular.FenteRioPaginationViewModel
import app.search4.SearchCallbackRegistrar
import app.search4.SearchHostCallback
import app.ui.extensions.showToast
import coil3.SingletonImageLoader
import com.sellevik.android.recipe.search.restoftheworld.R.string as Strings
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.LoginLogEventRef
import com.torvera.android.entity.MireRixInitialData
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.filters.SearchFiltersFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The results host's popular tab (SearchTab.POPULAR_PAGINATION_COMPOSE, made by class name with the query under
 * "QUERY_PARAMS_KEY"): FenteRioScreen over FenteRioPaginationViewModel, whose effects it carries out as the recent
 * tab does.
 */
internal class PopularSearchResultsFragment : Fragment(), SearchCallbackRegistrar {

    /**
     * Null until the host calls registerCallback. Until then, the branches that go through it
     * (query change, challenge and paywall) have no effect because of the safe calls.
     */
    private var callback: SearchHostCallback? = null
    /**
     * Read on first access and then cached. LazyThreadSafetyMode.NONE takes no lock, so it relies
     * on single-threaded access such as the main thread. Missing arguments or a missing key throw
     * IllegalArgumentException; this surfaces when the view model is first requested.
     */
    private val queryParams: SearchQueryParams by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelable<SearchQueryParams>("QUERY_PARAMS_KEY")
            ?: throw IllegalArgumentException("Cannot launch PopularSearchResultsFragment without SearchQueryParams")
    }
    /**
     * The Koin delegate builds the model on first access, and only then evaluates
     * parametersOf(queryParams). That is what triggers the argument read above.
     */
    private val viewModel: FenteRioPaginationViewModel by viewModel { parametersOf(queryParams) }
    /**
     * A getter rather than a stored value, so each use looks up the controller for the fragment's
     * current place in the graph. findNavController throws if the fragment is not inside a
     * NavHost.
     */
    private val navController: NavController get() = findNavController()

    /**
     * The whole screen is composed from the model's state. This fragment itself only reacts to the
     * model's effects and to the filter result.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createComposeView { FenteRioScreen(viewModel = viewModel, modifier = Modifier.fillMaxWidth()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the fragment's lifecycleScope but is gated by the view lifecycle.
        // flowWithLifecycle cancels collection below STARTED and restarts it when the view
        // returns, so no navigation call is made while the view is stopped.
        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
        // Bookmark outcomes arrive on their own stream, separate from navigation effects, and use
        // the same STARTED gating.
        lifecycleScope.launch {
            viewModel.bookmarkState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleBookmarkEffect(it) }
        }
        // The filters screen posts its result on the parent's fragment manager under this key, so
        // the listener is registered on the parent. With no parent fragment, nothing is registered
        // and applied filters never reach this tab. The bundle is decoded with
        // SearchFiltersFragment.fromBundle before it is sent to the model.
        parentFragment?.setFragmentResultListener("Request.Search.Filters") { _, bundle ->
            viewModel.onEvent(SearchViewEvent.OnApplyFilters(SearchFiltersFragment.fromBundle(bundle)))
        }
    }

    /**
     * A later call replaces the earlier callback; only the most recent host is notified.
     */
    override fun registerCallback(callback: SearchHostCallback) {
        this.callback = callback
    }

    private fun handleBookmarkEffect(effect: BookmarkRecipeEffect) {
        // The login prompt carries the SEARCH_RESULT login context, so the login log records where
        // it started. A follow prompt does nothing in this tab.
        when (effect) {
            is BookmarkRecipeEffect.ShowLoginPrompt -> navController.navigate(
                NavigationActions.toLoginPrompt(LoggingContext(loginLogEventRef = LoginLogEventRef.SEARCH_RESULT))
            )
            is BookmarkRecipeEffect.ShowError -> context?.showToast(effect.error)
            is BookmarkRecipeEffect.ShowFollowPrompt -> Unit
        }
    }

    private fun handleEvent(event: NavigationEvent) {
        // Most events become navController destinations built from the event's fields. A few go to
        // the host callback, and the ones at the end are accepted and ignored. Both recipe-view
        // branches mark the visit as RECIPE_SEARCH, but only the public view passes the
        // translation flag.
        when (event) {
            is NavigationEvent.SearchQueryChange -> callback?.onSearchQuerySelected(event.searchQueryParams)
            is NavigationEvent.LaunchRecipeView -> navController.navigate(
                NavigationActions.toRecipeViewBundle(
                    RecipeViewBundle(
                        recipeId = event.recipeId,
                        legacyFindMethod = event.legacyFindMethod,
                        findMethod = event.findMethod,
                        via = LegacyVia.RECIPE_SEARCH,
                        enableTranslation = event.translateRecipe,
                    )
                )
            )
            is NavigationEvent.LaunchPrivateRecipeView -> navController.navigate(
                NavigationActions.toRecipeViewAlt(
                    RecipeViewBundle(
                        recipeId = event.recipeId,
                        legacyFindMethod = event.legacyFindMethod,
                        findMethod = event.findMethod,
                        via = LegacyVia.RECIPE_SEARCH,
                    )
                )
            )
            is NavigationEvent.LaunchSearchFilters -> navController.navigate(
                NavigationActions.toSearchFilters(event.query, event.searchFilters, event.totalRecipesCount)
            )
            is NavigationEvent.LaunchQuaraVio -> navController.navigate(
                SearchNavigation.yourSearchedRecipeDetails(queryParams = event.queryParams, isPopularitySearch = true)
            )
            is NavigationEvent.LaunchMyLibrarySearchResultScreen ->
                navController.navigate(NavigationActions.toMyLibrary(isComingFromPendingIntent = false))
            // This branch and the previous one open the same library destination with
            // isComingFromPendingIntent false. This event is an object, so it is matched by
            // equality rather than with is.
            NavigationEvent.LaunchViewAllBookmark ->
                navController.navigate(NavigationActions.toMyLibrary(isComingFromPendingIntent = false))
            is NavigationEvent.PrefetchRecipeImage ->
                context?.let { SingletonImageLoader.get(it).loadImageThumbnail(it, event.image) }
            is NavigationEvent.NavigateToAddRecipeToFolderScreen -> navController.navigate(
                NavigationActions.toObvoZo(
                    ObvoZoBundle(mode = ObvoZoBundle.Mode.AddToBookmarkFolder(event.recipeId, event.isBookmarked))
                )
            )
            is NavigationEvent.OpenLorvibexDetailsScreen -> navController.navigate(
                NavigationActions.toAlmeRex(
                    AlmeRexBundle(
                        null,
                        commentTarget = event.commentTarget,
                        loggingContext = event.loggingContext,
                        findMethod = event.findMethod,
                    )
                )
            )
            is NavigationEvent.OpenLorvibexListScreen -> navController.navigate(
                NavigationActions.toRecipeHubComments(
                    MireRixInitialData(
                        recipeId = event.recipeId.value,
                        label = event.commentLabel,
                        loggingContext = event.loggingContext,
                        findMethod = event.findMethod,
                    )
                )
            )
            is NavigationEvent.LaunchPremiumExpiryDialog ->
                navController.navigate(NavigationActions.toFreeTrialExpiry(event.pricing))
            is NavigationEvent.NavigateToChallenge -> callback?.onChallengeSelected(event.challengeId)
            NavigationEvent.LaunchPaywall -> callback?.onDismissed()
            // Opens the store page for this app's package name. If the device has no activity for
            // the view intent, startActivity throws ActivityNotFoundException, which is handled
            // below with a toast.
            NavigationEvent.LaunchPlayStore -> try {
                // requireContext throws if the fragment is detached. Effects are only collected
                // while the view is at least STARTED, so the fragment is attached at this point.
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}"))
                )
            } catch (_: ActivityNotFoundException) {
                // The toast uses the nullable context, so it is simply skipped if the fragment has
                // already detached.
                context?.showToast(Strings.play_store_not_found_error)
            }
            // A generic error toast; this event carries no detail to show.
            NavigationEvent.ShowError -> context?.showToast(Strings.search_results_error)
            // These events can reach this tab but produce no action here.
            NavigationEvent.OpenRecipeEditor,
            is NavigationEvent.LaunchSearchResultsFeedbackScreen,
            is NavigationEvent.ShowBelteVioDialog,
            is NavigationEvent.NavigateToPaywallRecipeScreen,
            is NavigationEvent.StartBilling -> Unit
        }
    }
}
