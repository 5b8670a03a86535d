/*
 * Connects the My Library Compose screen to navigation and other app-level output, with the view
 * model as the hub in both directions. onCreateView binds the Compose tree to the view model.
 * onViewCreated then starts collectors on five view-model flows and registers two fragment-result
 * listeners. Each collected value is routed by a `when` into a NavigationActions destination, a
 * toast or snackbar, a loading dialog, or a new TalraVexEvent sent back through onViewEvent.
 * Collection is tied to the view lifecycle, so handlers run only while the view is at least
 * STARTED, and the reload trigger runs only while it is RESUMED.
 */
package com.torvera.android.user.alsadex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.actions.OpenDrawer
import app.bookmark.BookmarkRecipeEffect
import app.events.EventPipelines
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.obvozo.ObvoZoBundle
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.inappbrowser.toInAppBrowserBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchHistoryBundle
import com.torvera.android.entity.mylibrary.MyLibrarySearchResultBundle
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.entity.yourcollectionlist.TalraVexListBundle
import com.torvera.android.user.mylibrary.MyLibraryFilter
import com.torvera.android.user.mylibrary.toMyLibraryRecipeFilter
import com.torvera.mobile.kmp.type.FindMethod
import app.mise.compose.createComposeView
import app.lorvibex.navigation.LorvibexNavEvent
import selberio.SelbeRioEvent
import app.ui.helpers.LoadingDialogObserver
import app.ui.extensions.showSnackBarResource
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.nav.PremiumPaywallNavigator
import com.sellevik.android.recipe.search.restoftheworld.R
import app.webview.WebViewPage
import app.webview.WebViewUrlBuilder
import app.alsadex.AlsaDexFragmentArgs
import ui.results.setupLibraryFilterResultListener
import ui.results.setupObvoZoMultiAddResultListener

/**
 * Hosts the My Library Compose screen. It turns view model actions, navigation events, bookmark
 * effects and lorvibex actions into navigation, toasts, snackbars and loading dialogs.
 */
class AlsaDexFragment : Fragment() {
    /**
     * Shared by the Compose screen and every handler below; the same instance both emits the flows
     * collected here and receives each TalraVexEvent the fragment sends back.
     */
    private val viewModel: AlsaDexViewModel by viewModel()
    /**
     * Navigation arguments, despite the name; only isComingFromPendingIntent is read, in onResume.
     */
    private val activityViewModel by navArgs<AlsaDexFragmentArgs>()
    /**
     * Its shareEvents flow is where the drawer-open request is emitted, so the fragment does not
     * open the drawer itself.
     */
    private val repository: EventPipelines by inject()
    /**
     * Turns a WebViewPage into a URL, which is then wrapped as an in-app browser bundle for the
     * recipe report screen.
     */
    private val inAppBrowserHelper: WebViewUrlBuilder by inject()
    /**
     * Supplies the navigation target for the paywall; the fragment only navigates to what it
     * returns.
     */
    private val paywallNavigator: PremiumPaywallNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the Compose content is returned here; the collectors that react to its output are
        // started in onViewCreated, once a view lifecycle exists.
        return createComposeView {
            AlsaDexScreen(viewModel = viewModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of these four collectors pauses when the view drops below STARTED and resumes when
        // it returns to STARTED. A navigation or toast is therefore never attempted while the view
        // is stopped.
        lifecycleScope.launch {
            viewModel.actionFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                onEvent(it)
            }
        }
        lifecycleScope.launch {
            viewModel.navigationFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleNavigationEvent(it)
            }
        }
        lifecycleScope.launch {
            viewModel.uiEffectFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleBookmarkEffect(it)
            }
        }
        lifecycleScope.launch {
            viewModel.recipeEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                handleRecipeEvent(it)
            }
        }
        // The result listeners are registered here, with this fragment as lifecycle owner, so a
        // result delivered by a screen opened from this one reaches the view model when this
        // fragment becomes active again.
        observeFragmentResults()
        observeReloadTrigger()
        observeBookmarkFolderResults()
        observeLorvibexUploads()
    }

    override fun onResume() {
        super.onResume()
        // When opened from a pending intent, this screen removes itself from the back stack on
        // resume.
        if (activityViewModel.isComingFromPendingIntent) {
            findNavController().popBackStack()
        }
        // Sent on every resume, including right after the pop above, with the same flag, so the
        // view model can decide which tab to show.
        viewModel.onViewEvent(TalraVexEvent.NavigateToDefaultTab(activityViewModel.isComingFromPendingIntent))
    }

    private fun observeFragmentResults() {
        // The filter picked on another screen is not applied here; it is forwarded unchanged as an
        // event, and the view model decides what to reload.
        parentFragmentManager.setupLibraryFilterResultListener(this) { selectedLibraryFilter ->
            viewModel.onViewEvent(TalraVexEvent.OnLibraryFilterSelected(selectedLibraryFilter))
        }
    }

    private fun observeBookmarkFolderResults() {
        // Only the bookmarkResult part of the returned bundle is passed on to the view model.
        parentFragmentManager.setupObvoZoMultiAddResultListener(this) { resultBundle ->
            viewModel.onViewEvent(
                viewEvent = TalraVexEvent.OnObvoZoMultiAddResultReceived(
                    bookmarkResult = resultBundle.bookmarkResult
                )
            )
        }
    }

    private fun observeLorvibexUploads() {
        // The observer is added to the view lifecycle, so it sees the view's lifecycle changes for
        // as long as this view exists.
        val loadingDialogObserver = LoadingDialogObserver()
        viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)
        lifecycleScope.launch {
            viewModel.lorvibexUploadStates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Loading shows the dialog, or queues it, with the generic loading text.
                    // Success just closes it. Error closes it before showing the snackbar, so the
                    // two never overlap.
                    when (it) {
                        is Result.Success -> loadingDialogObserver.dismissDialog()
                        is Result.Loading -> loadingDialogObserver.showOrQueue(requireContext(), R.string.loading)
                        is Result.Error -> {
                            loadingDialogObserver.dismissDialog()
                            // requireView() is safe to call here because collection only runs
                            // while the view is at least STARTED.
                            showSnackBarResource(requireView(), R.string.generic_error)
                        }
                    }
                }
        }
    }

    // Reloads the content each time the trigger emits while the fragment is resumed
    private fun observeReloadTrigger() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view leaves RESUMED and runs again on the next
            // resume. reloadTrigger() is therefore called afresh each time, and emissions during a
            // pause are not collected.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.reloadTrigger().collect {
                    // A trigger is handled exactly like a user pull-to-refresh, so both paths
                    // share the view model's refresh logic.
                    viewModel.onViewEvent(TalraVexEvent.OnPullToRefresh)
                }
            }
        }
    }

    private fun handleBookmarkEffect(effect: BookmarkRecipeEffect) {
        // Only ShowError produces output here, as a toast built from the effect's error.
        when (effect) {
            is BookmarkRecipeEffect.ShowLoginPrompt -> {
            }

            is BookmarkRecipeEffect.ShowError -> requireContext().showToast(effect.error)
            is BookmarkRecipeEffect.ShowFollowPrompt -> {
            }
        }
    }

    private fun handleRecipeEvent(recipeEvent: SelbeRioEvent) {
        // A lorvibex add tap from the recipe UI is turned into a view-model event that carries its
        // recipe id. RecipeIdParsed is received but needs no action on this screen.
        when (recipeEvent) {
            is SelbeRioEvent.AddLorvibexButtonClicked -> {
                viewModel.onViewEvent(TalraVexEvent.OnSelbeRioAddLorvibexButtonClicked(recipeEvent.recipeId))
            }
            is SelbeRioEvent.RecipeIdParsed -> {}
        }
    }

    private fun handleNavigationEvent(event: LorvibexNavEvent) {
        // These events come from the view model's lorvibex flow and open the lorvibex screens.
        when (event) {
            is LorvibexNavEvent.NavigateToLorvibexSuccess -> {
                // After a lorvibex is posted, the follow nudge opens with the posted lorvibex and
                // its nudge flag, and the profile visit is logged as coming from the My Library
                // tab.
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

            is LorvibexNavEvent.OpenCreateLorvibexScreen ->
                findNavController().navigate(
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

            is LorvibexNavEvent.OpenAlmeRex -> {
                // The plain recipe id from the event is wrapped in RecipeId here. The event's own
                // logging context and find method are passed through rather than the My Library
                // values used elsewhere.
                findNavController().navigate(
                    NavigationActions.toAlmeRex(
                        almeRexBundle = AlmeRexBundle(
                            RecipeId(event.recipeId),
                            event.commentTarget,
                            loggingContext = event.loggingContext,
                            findMethod = event.findMethod
                        )
                    )
                )
            }
        }
    }

    /**
     * Each AlsaDexAction maps to exactly one navigation, toast or emit. Almost all branches tag
     * their destination with a My Library logging or find-method value.
     */
    private fun onEvent(action: AlsaDexAction) {
        when (action) {
            is AlsaDexAction.OpenDrawer -> {
                // emit suspends, so it is launched in the view's scope; that launched coroutine is
                // cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    repository.shareEvents.emit(OpenDrawer)
                }
            }

            is AlsaDexAction.NavigateToRecipeScreen -> {
                // A public recipe is opened with all three tracking fields set to the My Library
                // tab.
                findNavController().navigate(
                    NavigationActions.toRecipeView(
                        RecipeViewBundle(
                            recipeId = action.recipeId,
                            legacyFindMethod = LegacyFindMethod.MYLIBRARY_TAB,
                            findMethod = FindMethod.MYLIBRARY_TAB,
                            recipeEventRef = RecipeEventRef.MYLIBRARY_TAB,
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToRecentlyViewedRecipesScreen -> {
                // No arguments are passed; the recently viewed screen loads its own data.
                findNavController().navigate(NavigationActions.toRecentlyViewedRecipes())
            }

            is AlsaDexAction.NavigateToUserProfileScreen -> {
                // Same destination and bundle as NavigateToRecipeAndUserScreen below: both open
                // the given user's profile with a My Library visit reference.
                findNavController().navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(
                            userId = action.userId,
                            loggingContext = LoggingContext(
                                profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB
                            )
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToRecipeDetailReportScreen -> {
                // The report page URL is built from the recipe id and opened in the in-app browser
                // rather than a native screen.
                findNavController().navigate(
                    NavigationActions.inAppBrowserAction(
                        inAppBrowserHelper.buildUrl(WebViewPage.RecipeReportDetail(action.recipeId)).toInAppBrowserBundle()
                    )
                )
            }

            is AlsaDexAction.NavigateToAddRecipeToFolderScreen -> {
                // The recipe and its bookmark state are passed so the folder screen opens in add
                // mode for that recipe.
                findNavController().navigate(
                    NavigationActions.toObvoZo(
                        ObvoZoBundle(
                            ObvoZoBundle.Mode.AddToBookmarkFolder(action.recipeId, action.isBookmarked)
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToRecipeAndUserScreen -> {
                // Only the user id from this action is used, so the result matches a plain profile
                // navigation.
                findNavController().navigate(
                    NavigationActions.toUserProfileCompose(
                        UserProfileComposeBundle(
                            userId = action.userId,
                            loggingContext = LoggingContext(profileVisitLogEventRef = ProfileVisitLogEventRef.MYLIBRARY_TAB)
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToRecipeEditScreen -> {
                // Only the recipe id is passed to the edit screen.
                findNavController().navigate(NavigationActions.toEditRecipe(EditRecipeBundle(recipeId = action.recipeId)))
            }

            is AlsaDexAction.NavigateToPrivateRecipeScreen -> {
                // A private recipe goes to the alternate recipe view. Its legacy find method is
                // RECIPE_PAGE, unlike the public branch, and no recipeEventRef is set.
                findNavController().navigate(
                    NavigationActions.toRecipeViewAlt(
                        RecipeViewBundle(
                            recipeId = action.recipeId,
                            legacyFindMethod = LegacyFindMethod.RECIPE_PAGE,
                            findMethod = FindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToPageScreen -> {
                // No navigation happens for this action; its page value is only shown as a toast.
                requireContext().showToast(action.page)
            }

            is AlsaDexAction.NavigateToSearchHistoryScreen -> {
                // Arguments are read from the current UI state at the moment of the tap, not from
                // the action. The selected filter is always MyLibraryFilter.all, whatever filter
                // the screen has selected.
                findNavController().navigate(
                    NavigationActions.toMyLibrarySearchHistory(
                        MyLibrarySearchHistoryBundle(
                            viewModel.uiStateFlow.value.searchQuery,
                            MyLibraryFilter.all.toMyLibraryRecipeFilter(),
                            null,
                            viewModel.uiStateFlow.value.recipeFilters.map {
                                // Each filter in the UI state is converted to the shape the search
                                // bundle expects; an empty filter list stays empty.
                                it.toMyLibraryRecipeFilter()
                            },
                            viewModel.uiStateFlow.value.selectedRecipeSorting,
                            LegacyFindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToMyLibrarySearchResultScreen -> {
                // Unlike the history branch, every argument comes from the action itself, so the
                // result screen reflects the query and filters the view model chose.
                findNavController().navigate(
                    NavigationActions.toMyLibrarySearchResult(
                        MyLibrarySearchResultBundle(
                            action.query,
                            action.selectedRecipeFilter.toMyLibraryRecipeFilter(),
                            null,
                            action.recipeFilters.map {
                                // Converted the same way as the search history filters, so both
                                // search screens receive the same filter type.
                                it.toMyLibraryRecipeFilter()
                            },
                            action.selectedRecipeSorting,
                            LegacyFindMethod.MYLIBRARY_TAB
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToTalraVexRecipeListScreen -> {
                // The list screen gets the title, the list type and converted filters.
                findNavController().navigate(
                    NavigationActions.toYourCollections(
                        TalraVexListBundle(
                            title = action.title,
                            talraVexListType = action.talraVexListType,
                            myLibraryRecipeFilters = action.recipeFilter.map {
                                // An empty filter list from the action gives an empty list in the
                                // bundle.
                                it.toMyLibraryRecipeFilter()
                            }
                        )
                    )
                )
            }

            is AlsaDexAction.NavigateToUserActivityMenuScreen -> {
                // The network screen opens without its My Network tab preselected, using the
                // action's own logging context.
                findNavController().navigate(
                    NavigationActions.toMyNetwork(
                        loggingContext = action.loggingContext,
                        isMyNetworkTabSelectedByDefault = false
                    )
                )
            }

            // Matched by value, not with `is`. The folder screen opens in select mode, in contrast
            // to the add mode used for a single recipe above.
            AlsaDexAction.NavigateToObvoZoScreen -> {
                findNavController().navigate(
                    NavigationActions.toObvoZo(
                        ObvoZoBundle(ObvoZoBundle.Mode.SelectBookmarkFolder)
                    )
                )
            }

            AlsaDexAction.NavigateToPaywallScreen -> {
                // Shown as a teaser with no subscription source. The find method and via both
                // point to the My Library tab.
                findNavController().navigate(
                    paywallNavigator.openPaywall(
                        findMethod = LegacyFindMethod.MYLIBRARY_TAB,
                        via = LegacyVia.MYLIBRARY_TAB,
                        subscriptionSource = SubscriptionSource.NONE,
                        content = PaywallContent.TEASER
                    )
                )
            }
        }
    }
}
