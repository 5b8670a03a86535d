/*
 * Hosts the My Library search result screen: it renders MyLibrarySearchResultScreen in a Compose
 * view bound to a MyLibraryViewModel built from the navigation argument bundle. It turns what that
 * view model emits into navigation, dialogs, snackbars and toasts. In onViewCreated it starts four
 * collectors for navigation events, Lorvibex events, bookmark effects and SelbeRio events, each
 * with its own handler, plus a fifth for the Lorvibex result flow that drives a loading dialog.
 * Data also flows the other way: fragment result listeners and an external URI result listener
 * turn results from other screens into MyLibraryEvent calls on viewModel.onViewEvent. The view
 * model is also read directly where a snapshot is needed, such as the current filters passed to
 * the search history screen.
 */
package com.torvera.android.user.mylibrary.searchresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lorvibex.navigation.LorvibexNavEvent
import app.mise.compose.createComposeView
import app.navigation.actions.NavigationActions
import app.ui.extensions.showSnackBarText
import app.ui.extensions.showToast
import app.ui.helpers.LoadingDialogObserver
import app.bookmark.BookmarkRecipeEffect
import com.torvera.android.entity.CommentsCreateLogRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.user.mylibrary.MyLibraryEvent
import com.torvera.android.user.mylibrary.MyLibraryNavigation
import com.torvera.android.user.mylibrary.MyLibraryViewModel
import com.torvera.android.user.mylibrary.toMyLibraryRecipeFilter
import com.torvera.mobile.kmp.type.FindMethod
import selberio.SelbeRioEvent
import kotlinx.coroutines.launch
import ui.results.setupLibraryFilterResultListener
import ui.results.setupObvoZoMultiAddResultListener
import ui.results.setupObvoZoResultListener
import media.chooser.MediaChooserResponse
import mediaresults.registerExternalUriResultListener
import mylibrarysearch.MyLibrarySearchResultFragmentArgs
import mylibrary.searchresult.MyLibrarySearchResultScreen
import org.koin.android.ext.android.inject
import com.torvera.android.entity.RecipeEventRef
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.sellevik.android.recipe.search.restoftheworld.R
import app.ui.extensions.showSnackBarResource
import com.torvera.android.entity.MediaChooserHostMode
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder

/**
 * Holds no mutable fields of its own; the three delegates below resolve lazily on first access,
 * not when the fragment is constructed.
 */
class MyLibrarySearchResultFragment : Fragment() {

    /**
     * navArgs reads the fragment's arguments on first access; the bundle feeds both the view model
     * parameters and the find method forwarded to search history.
     */
    private val args: MyLibrarySearchResultFragmentArgs by navArgs()
    /**
     * The parametersOf lambda runs only when Koin creates a new instance, so a retained view model
     * keeps the bundle it was first built with.
     */
    private val viewModel: MyLibraryViewModel by viewModel { parametersOf(args.bundle) }
    /**
     * Used only to build the recipe report page URL opened in the in-app browser.
     */
    private val inAppBrowserLauncher by inject<WebViewUrlBuilder>()

    /**
     * A filter pick is forwarded with the chosen value, while an ObvoZo result only triggers
     * OnBookmarkFolderUpdated and its payload is not read.
     */
    private fun registerFilterResultListeners() {
        parentFragmentManager.setupLibraryFilterResultListener(this) { selectedLibraryFilter ->
            viewModel.onViewEvent(MyLibraryEvent.OnLibraryFilterSelected(selectedLibraryFilter))
        }

        parentFragmentManager.setupObvoZoResultListener(this) {
            viewModel.onViewEvent(MyLibraryEvent.OnBookmarkFolderUpdated)
        }
    }

    /**
     * Only bookmarkResult is taken from the multi-add result and passed on to the view model.
     */
    private fun registerObvoZoResultListener() {
        parentFragmentManager.setupObvoZoMultiAddResultListener(this) { bookmarkFolderResult ->
            viewModel.onViewEvent(
                MyLibraryEvent.OnObvoZoMultiAddResultReceived(
                    bookmarkFolderResult.bookmarkResult
                )
            )
        }
    }

    /**
     * Maps each Result from lorvibexResultFlow onto one loading dialog: Loading shows it or queues
     * it through showOrQueue, Success dismisses it, and Error dismisses it and then shows a
     * generic snackbar. The observer is created per call and added to the view lifecycle, so it
     * receives that lifecycle's callbacks.
     */
    private fun observeLorvibexUploadStates() {
        val loadingDialogObserver = LoadingDialogObserver()
        viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)
        // Collection pauses while the view is below STARTED and resumes when it returns, so
        // requireContext and requireView are only called while the view is started.
        lifecycleScope.launch {
            viewModel.lorvibexResultFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result ->
                    when (result) {
                        is Result.Success -> loadingDialogObserver.dismissDialog()
                        is Result.Loading -> loadingDialogObserver.showOrQueue(
                            requireContext(),
                            R.string.loading
                        )

                        is Result.Error -> {
                            // An error also ends the loading state, so the dialog is closed before
                            // the snackbar appears.
                            loadingDialogObserver.dismissDialog()
                            showSnackBarResource(requireView(), R.string.generic_error)
                        }
                    }
                }
        }
    }

    /**
     * The recipe id is supplied as a lambda, so getRecipeIdForResult runs whenever the listener
     * asks for it rather than once at registration; the first callback argument is ignored and
     * only the result bundle is handled.
     */
    private fun registerRecipeIdResultListener() {
        registerExternalUriResultListener(
            fragment = this,
            recipeIdResult = { getRecipeIdForResult() }
        ) { _, resultBundle ->
            onExternalUriResult(resultBundle)
        }
    }

    /**
     * Parses the bundle into a MediaChooserResponse, takes its required URI and its comment (null
     * becomes an empty string), and sends both to the view model with a My Library tab logging
     * context.
     */
    private fun onExternalUriResult(resultBundle: Bundle) {
        val result = MediaChooserResponse.fromBundle(resultBundle)
        val imagePath = result.requireUri()
        val comment = result.returningComment.orEmpty()

        // Marks the lorvibex as created from the My Library tab for logging.
        val loggingContext = LoggingContext(
            findMethod = LegacyFindMethod.MYLIBRARY_TAB,
            commentsCreateLogRef = CommentsCreateLogRef.MYLIBRARY_TAB
        )
        viewModel.onViewEvent(
            MyLibraryEvent.OnLorvibexAttachmentImagePicked(
                imagePath,
                comment,
                loggingContext
            )
        )
    }

    /**
     * Derives the id from the view model's initialKeyword through toRecipeId, so the value is
     * whatever that keyword holds at the moment of the call.
     */
    private fun getRecipeIdForResult(): RecipeId {
        return viewModel.initialKeyword.toRecipeId()
    }

    /**
     * Only ShowError produces UI, a toast of event.error; the login and follow prompts are
     * consumed here without any effect.
     */
    private fun handleToastEvent(event: BookmarkRecipeEffect) {
        when (event) {
            is BookmarkRecipeEffect.ShowError -> {
                requireContext().showToast(event.error)
            }

            is BookmarkRecipeEffect.ShowLoginPrompt -> Unit
            is BookmarkRecipeEffect.ShowFollowPrompt -> Unit
        }
    }

    private fun handleSearchEvent(selberioEvent: SelbeRioEvent) {
        // Only the add-lorvibex click is forwarded. All other Selberio events are ignored.
        when (selberioEvent) {
            is SelbeRioEvent.AddLorvibexButtonClicked -> {
                viewModel.onViewEvent(MyLibraryEvent.OnSelbeRioAddLorvibexButtonClicked(selberioEvent.recipeId))
            }

            else -> Unit
        }
    }

    /**
     * The create branch opens the media chooser for choosing a single image: IMAGE_CHOOSER_ONLY
     * with multipleImageChooserMode false, not deletable, with no preselected image, item or step
     * attachment, on tab 0 with request code 0. OpenAlmeRex passes the event's own comment target,
     * logging context and find method.
     */
    private fun handleLorvibexEvent(event: LorvibexNavEvent) {
        when (event) {
            is LorvibexNavEvent.NavigateToLorvibexSuccess -> {
                // A posted Lorvibex leads to the follow nudge, carrying the event's nudge flag and
                // a My Library profile-visit logging ref.
                findNavController().navigate(
                    NavigationActions.toLorvibexFollowNudge(
                        lorvibex = event.postedLorvibex.lorvibex,
                        showFollowRecipeAuthorNudge = event.postedLorvibex.showFollowRecipeAuthorNudge,
                        loggingContext = LoggingContext(
                            profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is LorvibexNavEvent.OpenCreateLorvibexScreen -> findNavController().navigate(
                NavigationActions.toMediaChooser(
                    launchFrom = MediaChooserLaunchFrom.LORVIBEX,
                    requestCode = 0,
                    lorvibexRecipeId = event.recipeId.toRecipeId(),
                    deletable = false,
                    lastSelectedImageUri = null,
                    itemSelectedId = null,
                    replaceableStepAttachmentId = null,
                    mediaChooserHostMode = MediaChooserHostMode.IMAGE_CHOOSER_ONLY,
                    multipleImageChooserMode = false,
                    defaultSelectedTabPosition = 0,
                    isLaunchFromActivity = false
                )
            )

            is LorvibexNavEvent.OpenAlmeRex -> findNavController().navigate(
                NavigationActions.toAlmeRex(
                    AlmeRexBundle(
                        recipeId = RecipeId(event.recipeId),
                        commentTarget = event.commentTarget,
                        loggingContext = event.loggingContext,
                        findMethod = event.findMethod,
                    )
                )
            )
        }
    }

    /**
     * Turns each MyLibraryNavigation into at most one nav controller action. Recipe, profile and
     * search destinations are tagged with MYLIBRARY_TAB logging values, while search history
     * reuses the find method from this fragment's args.
     */
    private fun handleNavigationEvent(event: MyLibraryNavigation) {
        when (event) {

            is MyLibraryNavigation.NavigateToRecipeScreen -> {
                // Public recipes carry recipeEventRef in addition to both find methods.
                findNavController().navigate(
                    NavigationActions.toRecipeView(
                        RecipeViewBundle(
                            recipeId = event.recipeId,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB,
                            recipeEventRef = RecipeEventRef.MYLIBRARY_TAB,
                        )
                    )
                )
            }

            is MyLibraryNavigation.NavigateToPrivateRecipeScreen -> {
                // Private recipes use the alternate recipe view action and leave recipeEventRef at
                // the bundle's default.
                findNavController().navigate(
                    NavigationActions.toRecipeViewAlt(
                        RecipeViewBundle(
                            recipeId = event.recipeId,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is MyLibraryNavigation.NavigateToAuthorDetailsScreen -> {
                findNavController().navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(
                            userId = event.userId,
                            loggingContext = LoggingContext(
                                profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB
                            )
                        )
                    )
                )
            }

            is MyLibraryNavigation.NavigateToRecipeDetailReportScreen -> {
                // The report page URL is built from the recipe id and opened in the in-app browser
                // rather than a native screen.
                val pageUrl = inAppBrowserLauncher.buildUrl(WebViewPage.RecipeReportDetail(event.recipeId))
                findNavController().navigate(
                    NavigationActions.inAppBrowserAction(
                        pageUrl.toInAppBrowserBundle()
                    )
                )
            }

            is MyLibraryNavigation.NavigateToRecipeEditScreen -> {
                findNavController().navigate(NavigationActions.toEditRecipe(EditRecipeBundle(recipeId = event.recipeId)))
            }

            // Pops only this destination; the Boolean result of popBackStack is ignored.
            MyLibraryNavigation.NavigateBack -> findNavController().popBackStack()

            is MyLibraryNavigation.NavigateToSearchHistoryScreen -> {
                // Popping first means the history screen is navigated to from the previous
                // destination, so it takes this result screen's place instead of stacking on top.
                // For example, query "soup" with popBackStack true leaves a back stack without
                // this screen.
                if (event.popBackStack) {
                    findNavController().popBackStack()
                }

                // Reads one snapshot of the UI state, so the history screen gets the filters and
                // sorting selected right now and no later updates.
                val state = viewModel.uiStateFlow.value
                val filter = state.selectedRecipeFilter.toMyLibraryRecipeFilter()
                // The secondary filter is optional and stays null when none is selected;
                // recipeFilters converts every available filter, so three filters in state give
                // three entries.
                val secondaryFilter = state.selectedSecondaryRecipeFilter?.toMyLibraryRecipeFilter()
                val recipeFilters = state.recipeFilters.map { it.toMyLibraryRecipeFilter() }
                val recipeSorting = state.selectedRecipeSorting
                // Uses the find method from the incoming bundle instead of MYLIBRARY_TAB, so the
                // original entry point is carried forward.
                val legacyFindMethod = args.bundle.findMethod
                findNavController().navigate(
                    NavigationActions.toMyLibrarySearchHistory(
                        MyLibrarySearchHistoryBundle(
                            query = event.query,
                            recipeFilterValue = filter,
                            secondaryRecipeFilterValue = secondaryFilter,
                            recipeFilters = recipeFilters,
                            recipeSorting = recipeSorting,
                            findMethod = legacyFindMethod
                        )
                    )
                )
            }

            MyLibraryNavigation.NavigateToObvoZoScreen -> {
                // Opens ObvoZo in SelectBookmarkFolder mode with no recipe attached.
                findNavController().navigate(NavigationActions.toObvoZo(ObvoZoBundle(ObvoZoBundle.Mode.SelectBookmarkFolder)))
            }

            is MyLibraryNavigation.NavigateToLorvibexList -> {
                // Lists Lorvibex entries for the event's recipe and user in row layout.
                findNavController().navigate(
                    NavigationActions.toValriliaList(
                        bundle = ValriliaListBundle(
                            recipeId = event.recipeId,
                            userId = event.userId,
                            layoutMode = ValriliaListLayoutMode.ROW,
                        )
                    )
                )
            }

            is MyLibraryNavigation.NavigateToAddRecipeToFolderScreen -> {
                // Passes the recipe id and its current bookmarked flag so the folder screen opens
                // in AddToBookmarkFolder mode for that recipe.
                val obvoZoBundle = ObvoZoBundle(
                    mode = ObvoZoBundle.Mode.AddToBookmarkFolder(
                        event.recipeId,
                        event.isBookmarked
                    )
                )
                findNavController().navigate(
                    NavigationActions.toObvoZo(
                        obvoZoBundle
                    )
                )
            }

            is MyLibraryNavigation.NavigateToSearchResultScreen -> {
                // Starts a new search with the event's query, tagged as coming from the My Library
                // tab.
                findNavController().navigate(
                    NavigationActions.toSearchQueryParams(
                        SearchQueryParams(
                            query = event.searchQuery,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            // The tab's own navigations (drawer, activity menu, list positions) are not sent here.
            is MyLibraryNavigation.NavigateToUserActivityMenuScreen,
            MyLibraryNavigation.OpenDrawer,
            is MyLibraryNavigation.NavigateToPosition -> Unit
        }
    }

    /**
     * Returns a Compose view instead of inflating a layout, and hands the view model to the screen
     * composable.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createComposeView {
        MyLibrarySearchResultScreen(
            viewModel = viewModel
        )
    }

    /**
     * Sets up every view model stream and result listener once the view exists. Each collector is
     * launched in lifecycleScope but gated on the view lifecycle at STARTED, so handlers that call
     * findNavController, requireContext or requireView run only while the view is started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewModel.viewEventFlow.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect { event ->
                handleNavigationEvent(event)
            }
        }
        lifecycleScope.launch {
            viewModel.lorvibexFlow.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect { event ->
                handleLorvibexEvent(event)
            }
        }
        lifecycleScope.launch {
            viewModel.bookmarkState.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect { event ->
                handleToastEvent(event)
            }
        }
        lifecycleScope.launch {
            viewModel.selbeRioFlow.flowWithLifecycle(
                lifecycle = viewLifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED
            ).collect { event ->
                handleSearchEvent(event)
            }
        }
        // observeLorvibexUploadStates adds its dialog observer to viewLifecycleOwner, which is
        // only available once the view has been created, so it has to run here and not earlier.
        registerRecipeIdResultListener()

        observeLorvibexUploadStates()
        registerFilterResultListeners()
        registerObvoZoResultListener()
    }
}
